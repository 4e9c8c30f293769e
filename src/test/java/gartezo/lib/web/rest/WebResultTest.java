/*
 * Checks the JSON from WebActionResult and WebResult: the status goes under "s", the message under
 * "m" and the data under "d". The output is parsed with Gson, so key order and spacing do not
 * affect the checks.
 */
package gartezo.lib.web.rest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gartezo.lib.util.JsonHelper;

public class WebResultTest {

	private static JsonObject json(WebActionResult r){
		return JsonParser.parseString(r.toJson()).getAsJsonObject();
	}

	@Test
	void resultsToJson(){
		// getJson pretty-prints with a two-space indent and keeps keys whose value is null.
		assertEquals("{\n  \"a\": null\n}", JsonHelper.getJson(Collections.singletonMap("a", null)));

		JsonObject ok = json(WebActionResult.OK);
		assertEquals(0, ok.get("s").getAsInt());
		assertTrue(ok.get("m").isJsonNull());
		// OK has exactly two keys, s = 0 and a null m, with no d.
		assertEquals(2, ok.size());

		// The fixed errors use codes 1 and 2 with Chinese messages, and error(code, message)
		// builds any other code.
		assertEquals(1, json(WebActionResult.ERROR_PARAM).get("s").getAsInt());
		assertEquals("参数错误", json(WebActionResult.ERROR_PARAM).get("m").getAsString());
		assertEquals(2, json(WebActionResult.ERROR_NO_SUCH_DATA).get("s").getAsInt());
		assertEquals("没有相关数据", json(WebActionResult.ERROR_NO_SUCH_DATA).get("m").getAsString());
		JsonObject err = json(WebActionResult.error(9, "bad"));
		assertEquals(9, err.get("s").getAsInt());
		assertEquals("bad", err.get("m").getAsString());

		// Wrapping data gives status 0 and a null message, and null data still writes "d" as JSON
		// null.
		JsonObject data = json(new WebResult(Collections.singletonList(3)));
		assertEquals(0, data.get("s").getAsInt());
		assertTrue(data.get("m").isJsonNull());
		assertEquals(3, data.getAsJsonArray("d").get(0).getAsInt());
		assertTrue(json(new WebResult(null)).get("d").isJsonNull());
	}
}
