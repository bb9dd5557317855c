/*
 * Checks the generated R class against the id layout in its assertions and checks each styleable
 * index against its attribute. The first test reads every nested class by reflection and splits
 * each id into package, type and entry parts. The second test pairs each index field with its
 * array and an expected attribute id.
 */
package net.jalbebex.kuaiwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsFollowAaptNumbering() throws Exception {
        Set<Integer> typeBytes = new HashSet<Integer>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds arrays and array indexes, not resource ids, so it is skipped.
            if (type == R.styleable.class) {
                continue;
            }
            Field[] fields = type.getFields();
            // Empty classes are skipped because the type byte is read from the first field.
            if (fields.length == 0) {
                continue;
            }
            // Bits 16 to 23 hold the type; for example, 0x7f030002 gives type 0x03 and entry 2.
            int typeByte = (fields[0].getInt(null) >> 16) & 0xff;
            // Set.add returns false for a repeat, so no two classes may share a type byte.
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.add(typeByte));
            boolean[] seen = new boolean[fields.length];
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package", 0x7f, id >>> 24);
                assertEquals(name + " type", typeByte, (id >> 16) & 0xff);
                int entry = id & 0xffff;
                // Distinct entries that are all below the field count must cover 0 to n-1 exactly
                // once.
                assertTrue(name + " entry out of range", entry < fields.length);
                assertTrue(name + " entry repeated", !seen[entry]);
                seen[entry] = true;
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttributes() throws Exception {
        // Expected attribute ids, keyed by the name that follows "_android_".
        Map<String, Integer> android = new HashMap<String, Integer>();
        android.put("bottomOffset", 16843351);
        android.put("topOffset", 16843352);
        android.put("allowSingleTap", 16843353);
        android.put("handle", 16843354);
        android.put("content", 16843355);
        android.put("animateOnClick", 16843356);
        for (Field field : R.styleable.class.getFields()) {
            String name = field.getName();
            int split = name.indexOf("_android_");
            // Array fields and fields without the marker are skipped.
            if (field.getType() != int.class || split < 0) {
                continue;
            }
            // "Foo_android_handle" splits into the array field "Foo" and the attribute "handle".
            int[] array = (int[]) R.styleable.class.getField(name.substring(0, split)).get(null);
            Integer attribute = android.get(name.substring(split + "_android_".length()));
            assertTrue(name + " names an unknown attribute", attribute != null);
            int index = field.getInt(null);
            assertTrue(name + " out of range", index < array.length);
            // The array element at the field's index must be that attribute's id.
            assertEquals(name, attribute.intValue(), array[index]);
        }
    }
}
