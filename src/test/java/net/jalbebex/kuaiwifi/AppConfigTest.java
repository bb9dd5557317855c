/*
 * Checks that AppConfig.debugMode is a static final boolean set to false and that javac folds it
 * away. The test compiles a small caller against the project's classes and then searches the
 * resulting bytes.
 */
package net.jalbebex.kuaiwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void debugCodeIsCompiledOut() throws Exception {
        // getField finds only public fields, so the switch must be public.
        Field field = AppConfig.class.getField("debugMode");
        assertTrue(Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()));
        assertEquals(boolean.class, field.getType());
        assertFalse(field.getBoolean(null));

        File caller = new File(folder.getRoot(), "Caller.java");
        FileWriter writer = new FileWriter(caller);
        writer.write("class Caller { void run() { if (net.jalbebex.kuaiwifi.AppConfig.debugMode) {"
                + " System.out.println(\"debug-only\"); } } }");
        writer.close();
        // The location where AppConfig was loaded from becomes the classpath, so the caller
        // compiles against the same compiled switch.
        String classes = new File(AppConfig.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // A result of 0 means compilation succeeded; any other value fails the test here, before
        // the class file is read.
        assertEquals(0, javac.run(null, null, null, "-cp", classes, caller.getPath()));
        // ISO-8859-1 maps each byte to exactly one char, so searching the string searches the raw
        // bytes.
        String bytes = new String(Files.readAllBytes(new File(folder.getRoot(), "Caller.class").toPath()), "ISO-8859-1");
        assertFalse("debug code left in the caller", bytes.contains("debug-only"));
        // A compile-time constant is inlined into the caller, so no reference to the field name
        // should remain in its constant pool.
        assertFalse("caller reads the switch at run time", bytes.contains("debugMode"));
    }
}
