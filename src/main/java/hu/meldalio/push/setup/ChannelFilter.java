/*
 * Matches device channels against server-supplied filters made of a channel name, an operator and
 * a value list. The static check ANDs the filters, and the instance check compares each value of
 * every channel with that name against each filter value. The comparison depends on the channel
 * type: boolean for B, long for D and N, and string for the rest.
 */
package hu.meldalio.push.setup;

import hu.meldalio.push.common.Tools;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChannelFilter implements Serializable {

	private final String	name;
	private final String	op;
	private final List		values;

	public ChannelFilter( final String name, final String op, final List values ) {

		this.name = name;
		this.op = op;
		this.values = values;

	}

	/**
	 * Channel filter ctor.
	 *
	 * @param fields ChannelFilter fields
	 */
	public ChannelFilter( final Map fields ) {

		this( (String)fields.get( "name" ), (String)fields.get( "op" ), (List)fields.get( "values" ) );

	}

	/**
	 * Logical AND over all filters, stopping at the first one that fails; an empty filter list
	 * passes.
	 */
	public static boolean check( final List<ChannelFilter> filters, final List<Channel> channels ) {

		boolean result = true;

		int filtersSize = filters.size();

		for ( int i = 0; i < filtersSize && result; i++ ) {

			result = ( filters.get( i ) ).check( channels );

		}

		return result;

	}

	/**
	 * Compares filter field values with channel values.
	 *
	 * @param channels List of channels
	 * @return whether the channels match the filter
	 */
	public boolean check( final List<Channel> channels ) {

		// Starting value: true for NIN and false otherwise, so with no channel of this name NIN
		// passes and every other operator fails.
		boolean result = "NIN".equals( op );

		int channelsSize = channels.size();
		for ( int i = 0; i < channelsSize; i++ ) {

			Channel channel = channels.get( i );

			for ( Object channelValue : channel.getValue() ) {

				for ( Object filterValue : values ) {

					// Names match case-insensitively; channels with other names are skipped.
					if ( channel.getName().equalsIgnoreCase( name ) ) {

						/*
						 * Channel compareTo result:
						 * negative -> channelValue < filterValue
						 * zero     -> channelValue = filterValue
						 * positive -> channelValue > filterValue
						 */
						int compareResult = 0;

						if ( channel.getType() == Channel.Type.B ) {

							// Values that do not convert default to false.
							Boolean channelBoolValue = Tools.toBoolean( channelValue, false );
							Boolean filterBoolValue = Tools.toBoolean( filterValue, false );

							compareResult = channelBoolValue.compareTo( filterBoolValue );

						} else if ( channel.getType() == Channel.Type.D || channel.getType() == Channel.Type.N ) {

							Long channelNumberValue = Tools.toLong( channelValue, 0L );
							// Dates and numbers compare as longs, with 0 used when a value does
							// not convert.
							Long filterNumberValue = Tools.toLong( filterValue, 0l );

							compareResult = channelNumberValue.compareTo( filterNumberValue );

						} else {

							// E values compare lexicographically, so "10" sorts before "9".
							compareResult = channelValue.toString().compareTo( filterValue.toString() );

						}

						// NIN fails on the first equal pair and otherwise ends true.
						if ( "NIN".equals( op ) ) {

							result = ( compareResult != 0 );

							if ( !result ) return result;

						} else {

							// Other operators pass as soon as any value pair satisfies them; for
							// example GT with filter ["5"] and channel values ["3","7"] fails on 3
							// and then passes on 7.
							switch ( op ) {

								case "EQ":
								case "IN":
									result = ( compareResult == 0 );
									break;

								case "NEQ":
									result = ( compareResult != 0 );
									break;

								case "LT":
									result = ( compareResult < 0 );
									break;

								case "LTE":
									result = ( compareResult <= 0 );
									break;

								case "GT":
									result = ( compareResult > 0 );
									break;

								case "GTE":
									result = ( compareResult >= 0 );
									break;

								// An unknown operator leaves the result false, because a true
								// result would already have returned.
								default:
									break;
							}

							if ( result ) return result;

						}

					}

				}

			}

		}

		// Reached only without an early return: true for NIN, false for all other operators.
		return result;

	}

}
