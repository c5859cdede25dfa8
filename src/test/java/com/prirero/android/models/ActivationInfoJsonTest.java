/*
 * Checks that a login config read by a plain Jackson ObjectMapper gives pages whose form fields,
 * once copied out of the form map and sorted, come in position order. It also checks that an
 * unrecognised field type maps to the text type. The one test reads the config, takes the first
 * page, sorts its fields, then asserts on both fields and on the top-level flag.
 */
package com.prirero.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads a login config: form fields sort by position, unknown field types read as text. */
@RunWith(RobolectricTestRunner.class)
public class ActivationInfoJsonTest {

    @Test
    public void formFieldsSortByPositionAndUnknownTypesAreText() throws Exception {
        // The "extra" key matches no field named in the assertions, and the test expects the read
        // to succeed anyway.
        ActivationInfo info = new ObjectMapper().readValue("{\"public_app\":true,\"pages\":[{\"type\":\"third_party_login\","
                + "\"endpoint\":\"https://ds.example/tpl\",\"form\":{"
                + "\"company\":{\"type\":\"select\",\"label\":\"Company\",\"position\":2,"
                + "\"values\":[{\"identifier\":\"c1\",\"text\":\"One\"}]},"
                + "\"name\":{\"type\":\"fancy\",\"label\":\"Name\",\"position\":1,\"optional\":true}}}],"
                + "\"extra\":1}", ActivationInfo.class);

        ActivationInfo.ActivationType page = info.pages.get(0);
        assertEquals(ActivationInfo.Type.ThirdPartyLogin.id, page.type);
        List<ActivationInfo.Field> fields = new ArrayList<>(page.form.values());
        // Sorting uses Field's own ordering: "name" has position 1 and "company" position 2, so
        // index 0 is Name and index 1 is Company.
        Collections.sort(fields);
        assertEquals("Name", fields.get(0).label);
        // "fancy" is not a known type name, so fromString is expected to fall back to Text.
        assertSame(ActivationInfo.Field.FieldType.Text, ActivationInfo.Field.FieldType.fromString(fields.get(0).type));
        assertSame(ActivationInfo.Field.FieldType.Select, ActivationInfo.Field.FieldType.fromString(fields.get(1).type));
        assertEquals("c1", fields.get(1).values.get(0).identifier);
        assertEquals(true, info.publicApp);
    }
}
