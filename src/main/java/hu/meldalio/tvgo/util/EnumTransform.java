package hu.meldalio.tvgo.util;

import org.simpleframework.xml.transform.Transform;

/**
 * Reads and writes an enum of the XML answers by its wire value: the enum's own fromValue(String) and
 * value() where it has them (e.g. SVODStatusType "Available"), else its constant's name.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EnumTransform implements Transform<Enum> {

    private final Class type;

    public EnumTransform(Class type) {
        this.type = type;
    }

    @Override
    public Enum read(String value) throws Exception {
        try {
            return (Enum) type.getMethod("fromValue", String.class).invoke(null, value);
        } catch (NoSuchMethodException e) {
            return Enum.valueOf(type, value);
        }
    }

    @Override
    public String write(Enum value) throws Exception {
        try {
            return String.valueOf(type.getMethod("value").invoke(value));
        } catch (NoSuchMethodException e) {
            return value.name();
        }
    }
}
