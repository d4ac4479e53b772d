/*
 * Builds the Gson used for CMS JSON, registering the date deserializer and an Image adapter that
 * turns malformed image JSON into null instead of failing the whole response.
 */
package hu.meldalio.tvgo.cms.serialization;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import hu.meldalio.tvgo.cms.model.Image;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonFactory {

	public static Gson createGson() {

		return new GsonBuilder()
				.registerTypeAdapter(Date.class, new DateDeserializer())
				.registerTypeAdapter(Image.class, new JsonDeserializer<Image>() {
					@Override
					public Image deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
						return parseImage(json, typeOfT, context);
					}

					public Image parseImage(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
						try {
							// A fresh default Gson is used instead of the context, because the
							// context would call this adapter again; as a result, Date fields
							// inside Image get no custom date handling.
							return new Gson().fromJson(json, typeOfT);
						} catch (JsonSyntaxException e) {
							// For example, an empty string where an object is expected throws
							// JsonSyntaxException and yields a null image.
							Log.w("Image seems empty: {}", e.getMessage());
							return null;
						}
					}
				})
				.create();
	}
}
