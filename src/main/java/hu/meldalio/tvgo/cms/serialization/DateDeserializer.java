/*
 * Gson deserializer that turns a JSON string into a Date by trying each CmsConstants.DATE_FORMATS
 * pattern in order and returning the first successful parse.
 */
package hu.meldalio.tvgo.cms.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {
	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		return parseDate(json, typeOfT, context);
	}

	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		for (String format : CmsConstants.DATE_FORMATS) {
			try {
				// A new formatter for each attempt avoids sharing SimpleDateFormat, which is not
				// thread-safe. Locale.US keeps parsing independent of the device language, while
				// the time zone is the device default.
				return new SimpleDateFormat(format, Locale.US).parse(json.getAsString());
			} catch (ParseException e) {
				// ignore
			}
		}

		// Reached only when every pattern fails, for example on "2020/01/02", whose slashes match
		// none of the '-' separators.
		throw new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported formats: " + Arrays.toString(CmsConstants.DATE_FORMATS));
	}
}
