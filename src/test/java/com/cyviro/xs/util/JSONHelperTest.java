/*
 * Feeds JSON text through JSONHelper and checks the typed result: parseObject fills the server
 * envelope classes, with upper- or lower-case field names, and parseCollection builds a list of
 * entities from an array. Each test builds its input inline and shares no state.
 */
package com.cyviro.xs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.entity.OptionValueEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every screen reads the server's envelope and its Extend through JSONHelper. */
public class JSONHelperTest {

    @Test
    public void extendIsKeptAsJsonTextWhetherSentAsObjectOrString() {
        // Extend arrives here as a nested object; the expected value is that object written back
        // as text, keys in the order sent, List before count.
        MobileJsonResult asObject = JSONHelper.parseObject(
                "{\"StatusCode\":1,\"ResultCode\":2,\"Title\":\"t\",\"Content\":\"c\",\"Extend\":{\"List\":[{\"name\":\"a\"}],\"count\":1}}",
                MobileJsonResult.class);
        assertEquals(2, asObject.ResultCode);
        assertEquals("{\"List\":[{\"name\":\"a\"}],\"count\":1}", asObject.Extend);

        // Here Extend is already a string, and it has to come back as the inner text, not quoted a
        // second time.
        MobileJsonResult asString = JSONHelper.parseObject(
                "{\"StatusCode\":1,\"ResultCode\":1,\"Extend\":\"[1,2]\"}", MobileJsonResult.class);
        assertEquals("[1,2]", asString.Extend);

        MobileJsonResultLower lower = JSONHelper.parseObject(
                "{\"statusCode\":0,\"resultCode\":3,\"title\":\"t\",\"extend\":{\"a\":1}}", MobileJsonResultLower.class);
        assertEquals(3, lower.resultCode);
        assertEquals("{\"a\":1}", lower.extend);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parseCollectionFillsTheCollectionClassWithTheElementClass() {
        List<OptionValueEntity> options = JSONHelper.parseCollection(
                "[{\"name\":\"A\",\"value\":\"1\",\"isCheck\":1},{\"name\":\"B\",\"value\":\"2\"}]",
                ArrayList.class, OptionValueEntity.class);
        assertEquals(2, options.size());
        assertEquals("A", options.get(0).name);
        assertEquals(1, options.get(0).isCheck);
        assertEquals("2", options.get(1).value);
        // Null text yields an empty collection, not null or an exception.
        assertTrue(JSONHelper.parseCollection((String) null, ArrayList.class, OptionValueEntity.class).isEmpty());
    }
}
