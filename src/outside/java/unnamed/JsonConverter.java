/*
 * Turns a JsonInput into an object; parse errors surface as JSONException.
 */
package unnamed;

import org.json.JSONException;

public interface JsonConverter
{
	Object parse(final JsonInput jsonInput) throws JSONException;
}
