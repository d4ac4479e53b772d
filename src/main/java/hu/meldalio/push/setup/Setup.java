package hu.meldalio.push.setup;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.common.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Azonosítók valamint FCM információkat és csatornákat tároló osztály.
 *
 * <pre>
 *
 * {
 *     externalId - Külső azonosító
 *     pushIdentifier - FCM regId token
 *     channels - Csatorna lista
 *     device - Eszköz információk
 *     role - Felhasználói szint (user/anonymous)
 *     loginStart - Login kérés indulásának időbélyegzője
 *     loginEnd - Login befejeződésének időbélyegzője
 *     token - Token
 *     status - Állapot (login/progress/invalid/clean)
 *     created - Létrejötte időbélyegzője
 *     updated - Utolsó frissítés időbélyegzője
 * }
 *
 * </pre>
 *
 */

public class Setup implements Serializable
{
    /**
     * Anonym szintű felhasználó
     */

    public static final String ROLE_ANONYMOUS = "anonymous";

    /**
     * Felhasználó szintű felhasználó
     */

    public static final String ROLE_USER = "user";

    /**
     * Login állapot után közvetlenül
     */

    public static final String STATUS_LOGIN = "login";

    /**
     * Lekérdezés folyamatban
     */

    public static final String STATUS_PROGRESS = "progress";

    /**
     * Törlésre kijelölt
     */

    public static final String STATUS_DELETE = "delete";

    /**
     * Érvénytelen állapot
     */

    public static final String STATUS_INVALID = "invalid";

    /**
     * Csatorna lista állapot
     */

    public static final String STATUS_CHANNEL = "channel";

    /**
     * Elfogadva szerver oldalon
     */

    public static final String STATUS_CLEAN = "clean";

    /**
     * Külső azonosító mező
     */

    public static final String FIELD_EXTERNAL_ID = "externalId";

    /**
     * Push verzió mező
     */

    public static final String FIELD_PUSH_VERSION = "pushVersion";

    /**
     * Regisztrációs azonító mező
     */

    public static final String FIELD_PUSH_IDENTIFIER = "pushIdentifier";

    /**
     * Csatornák mező
     */

    public static final String FIELD_CHANNELS = "channels";

    /**
     * Eszköz mező
     */

    public static final String FIELD_DEVICE = "device";

    /**
     * Jogkör mező
     */

    public static final String FIELD_ROLE = "role";

    /**
     * Login mező kezdete
     */

    public static final String FIELD_LOGIN_START = "loginStart";

    /**
     * Login mező vége
     */

    public static final String FIELD_LOGIN_END = "loginEnd";

    /**
     * Token mező
     */

    public static final String FIELD_TOKEN = "token";

    /**
     * Állapot mező
     */

    public static final String FIELD_STATUS = "status";

    /**
     * Létrejötte mező
     */

    public static final String FIELD_CREATED = "created";

    /**
     * Utolsó frissítés mező
     */

    public static final String FIELD_UPDATED = "updated";

    /**
     * Az adatstruktúrát reprezentláó tároló
     */

    private final String externalId;
    /**
     * The boxed fields may hold null after construction, but pushVersion, loginStart, loginEnd,
     * created and updated are returned as primitives by their getters, so a null value throws
     * NullPointerException on unboxing.
     */
    private Integer pushVersion;
    private String pushIdentifier;
    private List<Channel> channels;
    private Device device;
    private final String role;
    private Long loginStart;
    private Long loginEnd;
    private final String token;
    private String status;
    private Long created;
    private Long updated;

    /**
     * Fő konstruktor, az összes mezőt beállítja.
     *
     * @param externalId regisztrált azonosító
     * @param pushVersion push verzió
     * @param pushIdentifier regisztrációs azonosító
     * @param channels csatorna lista
     * @param device eszköz információk
     * @param role jogkör
     * @param loginStart login kezdete időbélyegző
     * @param loginEnd login befejeződésének időbéyegzője
     * @param token token
     * @param status állapot
     * @param created létrejötte időbélyegző
     * @param updated frissítés időbélyegző
     *
     * @see Tools#timestamp()
     */

    private Setup(
        String externalId,
        Object pushVersion,
        String pushIdentifier,
        Object channels,
        Object device,
        String role,
        Object loginStart,
        Object loginEnd,
        String token,
        String status,
        Object created,
        Object updated)
    {
        // Final fields are assigned as given. The rest go through setters that accept raw values,
        // either from the Map constructor or from the plain constructor, and convert them.
        this.externalId = externalId;
        setPushVersion(pushVersion);
        this.pushIdentifier = pushIdentifier;
        setChannels(channels);
        setDevice(device);
        this.role = role;
        setLoginStart(loginStart);
        setLoginEnd(loginEnd);
        this.token = token;
        this.status = status;
        setCreated(created);
        setUpdated(updated);
    }

    /**
     * Alap konstruktor.
     *
     * Nem befejeződöt éppen inicializált példány.
     *
     * @param externalId regisztrált azonosító
     * @param pushIdentifier regisztrációs azonosító
     * @param role jogkör
     * @param loginStart login kezdete időbélyegző
     */

    public Setup(String externalId, String pushIdentifier, String role, Long loginStart)
    {
        // Starts a fresh login record. A null pushVersion falls back to
        // PushResources.getPushVersion(), null channels become an empty list, and loginEnd 0 makes
        // isLoggedIn() true. Status starts as login, and created and updated both start at now.
        this(externalId, null, pushIdentifier, null, new Device(), role, loginStart, 0, "", Setup.STATUS_LOGIN, Tools.timestamp(), Tools.timestamp());
    }

    /**
     * Map alapú konstruktor, amely az adatbázisból kinyert objektumból tölti fel belső mezőit is.
     *
     * @param object hálózati objektum
     */

    public Setup(Map object)
    {
        // String fields are cast directly, so a non-String value under those keys throws
        // ClassCastException. All other fields are left to the setters to convert.
        this(
            (String) object.get(FIELD_EXTERNAL_ID),
            object.get(FIELD_PUSH_VERSION),
            (String) object.get(FIELD_PUSH_IDENTIFIER),
            object.get(FIELD_CHANNELS),
            object.get(FIELD_DEVICE),
            (String) object.get(FIELD_ROLE),
            object.get(FIELD_LOGIN_START),
            object.get(FIELD_LOGIN_END),
            (String) object.get(FIELD_TOKEN),
            (String) object.get(FIELD_STATUS),
            object.get(FIELD_CREATED),
            object.get(FIELD_UPDATED)
        );
    }

    private String getRole()
    {
        return role;
    }

    /**
     * Any other input, null included, leaves device untouched. During construction it then stays
     * null, which getNetworkFields tolerates.
     */
    private void setDevice(Object object)
    {
        if (object instanceof Device)
        {
            device = (Device) object;
        }
        else if (object instanceof Map)
        {
            device = new Device((Map) object);
        }
    }

    private String getPushIdentifier()
    {
        return pushIdentifier;
    }

    /**
     * A value that cannot be converted falls back to PushResources.getPushVersion(), not to null.
     */
    private void setPushVersion(Object pushVersion)
    {
        this.pushVersion = Tools.toInteger(pushVersion, PushResources.getPushVersion());
    }

    private int getPushVersion()
    {
        return pushVersion;
    }

    private void setUpdated(Object updated)
    {
        // Unlike loginStart and loginEnd, created and updated fall back to the current timestamp.
        this.updated = Tools.toLong(updated, Tools.timestamp());
    }

    private long getCreated()
    {
        return created;
    }

    private void setCreated(Object created)
    {
        this.created = Tools.toLong(created, Tools.timestamp());
    }

    /**
     * Lekérdezi a belső regisztrált csatorna listát
     *
     * @return Csatorna lista
     *
     * @see Channel
     */

    public List<Channel> getChannels()
    {
        return channels;
    }

    /**
     * Lekérdezi a belső regisztrált eszköz információkat tároló device objektumot
     *
     * @return Eszköz információk tárolója
     *
     * @see Device
     */

    public Device getDevice()
    {
        return device;
    }

    /**
     * Lekérdezi a külső azonosítót
     *
     * @return Regisztrált azonosító
     */

    public String getExternalId()
    {
        return externalId;
    }

    /**
     * Lekérdezi a login befejeztének időbélyegzőjét
     *
     * @return Login befejezési időbélyegző
     */

    public long getLoginEnd()
    {
        return loginEnd;
    }

    /**
     * Lekérdezi a login kezdetének időbélyegzőjét
     *
     * @return Login kedezési időbélyegző
     */

    public long getLoginStart()
    {
        return loginStart;
    }

    /**
     * Lekérdezi a hálózati küldésre alkalmas objektumot
     *
     * @return Hálózati küldésre alkalmas objektum
     */

    public Map getNetworkFields()
    {
        // Holds only what the server request needs: identifiers, version, channels and device.
        // Role, login times, token, status and timestamps are added by getPersistenceFields.
        Map object = new HashMap();

        object.put(FIELD_EXTERNAL_ID, getExternalId());
        object.put(FIELD_PUSH_VERSION, getPushVersion());
        object.put(FIELD_PUSH_IDENTIFIER, getPushIdentifier());

        List channels = new LinkedList();

        // channels is never null here, because setChannels always assigns a list. Each Channel is
        // sent as its field map.
        for (Channel channel : this.channels)
        {
            channels.add(channel.getFields());
        }

        object.put(FIELD_CHANNELS, channels);
        // Device is sent as null when it was never set, for example from a stored map with no
        // device entry.
        object.put(FIELD_DEVICE, getDevice() != null ? getDevice().getFields() : null);

        return object;
    }

    /**
     * Lekérdezi az adatbázis tárolásra alkalmas objektumot
     *
     * @return Adatbázis tároledő objektum
     *
     * @see #getNetworkFields()
     */

    public Map getPersistenceFields()
    {
        // Extends the network map, so the network keys are always a subset of the persisted keys.
        Map object = getNetworkFields();

        object.put(FIELD_ROLE, getRole());
        object.put(FIELD_LOGIN_START, getLoginStart());
        object.put(FIELD_LOGIN_END, getLoginEnd());
        object.put(FIELD_TOKEN, getToken());
        object.put(FIELD_STATUS, getStatus());
        object.put(FIELD_CREATED, getCreated());
        object.put(FIELD_UPDATED, getUpdated());

        return object;
    }

    /**
     * Lekérdezi az utolsó állapotot
     *
     * @return Utolsó állapot megnevezése
     */

    public String getStatus()
    {
        return status;
    }

    /**
     * Lekérdezi a tokent
     *
     * @return Token
     */

    public String getToken()
    {
        return token;
    }

    /**
     * Lekérdezi az utolsó frissítés időbélyzőjét
     *
     * @return Utolsó frissítés időbélyegző
     */

    public long getUpdated()
    {
        return updated;
    }

    /**
     * Megvizsgálja, hogy a login befejezésének időbélyegzője 0-e
     *
     * @return 0 értékű befejezési időbélyegző esetén @{@code true} egyébként @{@code false}
     */

    public boolean isLoggedIn()
    {
        // True exactly when loginEnd is 0, the value the plain constructor sets for a new record.
        return loginEnd == 0;
    }

    /**
     * Az utolsó frissítést a mostani időre frissíti
     */

    public void refreshUpdated()
    {
        // Only the in-memory value changes; the caller must save the record to keep it.
        updated = Tools.timestamp();
    }

    /**
     * Az eszközre vonatkozó információt az aktuálisan eszköz állapotára frissíti
     */

    public void reloadDevice()
    {
        // Replaces the stored device with a freshly built Device instead of merging into the old
        // one.
        device = new Device();
    }

    /**
     * Beállítja az eszközhöz rendelt csatornákat
     *
     * @param channels Csatorna lista
     */

    public void setChannels(Object channels)
    {
        // Non-List input, an empty list, or a list whose first element is neither Channel nor Map
        // all leave an empty list.
        this.channels = new ArrayList<Channel>();

        if (channels instanceof List)
        {
            List items = (List) channels;

            if (items.size() > 0)
            {
                // Az első elem típusa alapján Channel vagy Map lista

                Object current = items.get(0);

                // The given list is kept by reference with an unchecked cast. Later elements are
                // not checked, so a mixed list is taken as-is.
                if (current instanceof Channel)
                {
                    this.channels = items;
                }
                else if (current instanceof Map)
                {
                    // Every element is cast to Map, so a later non-Map element throws
                    // ClassCastException.
                    for (Object item : items)
                    {
                        this.channels.add(new Channel((Map) item));
                    }
                }
            }
        }
    }

    /**
     * Beállítja a login befejező időpontját
     *
     * @param loginEnd login befejezésének időbélyegzője
     */

    public void setLoginEnd(Object loginEnd)
    {
        // The fallback is null, so input that cannot be converted leaves loginEnd null and
        // getLoginEnd() then throws.
        this.loginEnd = Tools.toLong(loginEnd, null);
    }

    /**
     * Beállítja a login kezdetének időpontját
     *
     * @param loginStart login kezdésének időbélyegzője
     */

    public void setLoginStart(Object loginStart)
    {
        this.loginStart = Tools.toLong(loginStart, null);
    }

    public void setPushIdentifier(String pushIdentifier)
    {
        this.pushIdentifier = pushIdentifier;
    }

    /**
     * Beállítja az állapotot, amelyben az azonosító legutoljára van
     *
     * @param status utolsó állapot
     */

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * Az egész belső példány szemantikai azonosítására alkalmas adatmező visszaadása
     *
     * @return Példány szemantikai azonosítására alkalmas szöveges mező
     */

    @Override
    public String toString()
    {
        // Includes every persisted field, the token among them.
        return getPersistenceFields().toString();
    }
}
