package hu.meldalio.push.setup;

import androidx.collection.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A named set of values, all kept as strings. The type decides how ChannelFilter compares them.
 */
public class Channel implements Serializable {

	/**
	 * Channel value types: D date, E string values, N number, B boolean.
	 */
	public enum Type {

		D, E, N, B

	}

	private final Type		type;
	private final String	name;
	private final List		values;

	/**
	 * Boolean channel ctor.
	 *
	 * @param name Channel name
	 * @param value Channel value
	 */
	public Channel( final String name, final Boolean value ) {

		// The value is stored as its string form, e.g. true becomes "true" and 42 becomes "42".
		this( name, Collections.singletonList( value.toString() ), Type.B );

	}

	/**
	 * Number channel ctor.
	 *
	 * @param name Channel name
	 * @param value Channel value
	 */
	public Channel( final String name, final Number value ) {

		this( name, Collections.singletonList( value.toString() ), Type.N );

	}

	/**
	 * Date channel ctor.
	 *
	 * @param name Channel name
	 * @param calendar Channel value
	 */
	public Channel( final String name, final Calendar calendar ) {

		// Dates are stored as epoch milliseconds in string form, so ChannelFilter compares them
		// numerically as longs.
		this( name, Collections.singletonList( Long.toString( calendar.getTimeInMillis() ) ), Type.D );

	}

	/**
	 * Date channel ctor.
	 *
	 * @param name Channel name
	 * @param date Channel value
	 */
	public Channel( final String name, final Date date ) {

		this( name, Collections.singletonList( Long.toString( date.getTime() ) ), Type.D );

	}

	/**
	 * Channel ctor.
	 *
	 * @param name Channel name
	 * @param values Channel values
	 * @param type Channel value's types
	 */
	public Channel( final String name, final List values, final Type type ) {

		this.name = name;
		// The given list is stored as is, so later changes to it show through getValue.
		this.values = values;
		this.type = type;

	}

	/**
	 * String [ ] channel ctor.
	 *
	 * @param name Channel name
	 * @param values Channel values
	 */
	public Channel( final String name, final Object... values ) {

		// Each value is converted with toString, so a null element throws NullPointerException.
		List valueAsList = new ArrayList( values.length );

		for ( Object value : values )
			valueAsList.add( value.toString() );

		this.name = name;
		this.values = valueAsList;
		type = Type.E;

	}

	/**
	 * Channel ctor.
	 *
	 * @param fields Channel fields
	 */
	public Channel( final Map fields ) {

		// Reads back what getFields produces. "type" must be D, E, N or B, or valueOf throws
		// IllegalArgumentException.
		this( (String)fields.get( "name" ), (List)fields.get( "values" ), Type.valueOf( (String)fields.get( "type" ) ) );

	}

	@Override
	public boolean equals( Object object ) {

		// Only name and type take part; values are ignored. Device.addProperty relies on this to
		// replace a property with a new value.
		boolean isEquals = false;

		if ( ( object != null ) && ( object instanceof Channel ) ) {

			Channel channel = (Channel)object;

			if ( name == null ) {
				isEquals = ( ( channel.name == null ) && ( type == channel.type ) );
			} else {
				isEquals = ( name.equals( channel.name ) && ( type == channel.type ) );
			}

		}

		return isEquals;

	}

	/**
	 * @return Channel fields in a map
	 */
	public Map getFields() {

		Map fields = new ArrayMap<>();

		fields.put( "name", getName() );
		fields.put( "values", getValue() );
		fields.put( "type", getType().toString() );

		return fields;

	}

	/**
	 * @return Channel name
	 */
	public String getName() {

		return name;

	}

	/**
	 * @return Channel type
	 */
	public Type getType() {

		return type;

	}

	/**
	 * @return Channel values
	 */
	public List getValue() {

		return values;

	}

	@Override
	public int hashCode() {

		int hashCode = name == null ? 0 : name.hashCode();
		// Hashes the same fields as equals, so values never affect the hash.
		hashCode = hashCode * 31 + type.hashCode();

		return hashCode;

	}

	@Override
	public String toString() {

		return "Channel:" + getFields().toString();

	}

}
