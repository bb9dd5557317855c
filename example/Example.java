/*
 * Prints a debug notice when AppConfig.debugMode is set, then lists several generated resource ids
 * in hexadecimal.
 */
import net.jalbebex.kuaiwifi.AppConfig;
import net.jalbebex.kuaiwifi.R;

public class Example {
    public static void main(String[] args) {
        if (AppConfig.debugMode) {
            System.out.println("debug build");
        }
        print("layout.wifi_fragment", R.layout.wifi_fragment);
        print("id.xlv_wifi_list", R.id.xlv_wifi_list);
        print("string.app_name", R.string.app_name);
        print("drawable.ic_launcher", R.drawable.ic_launcher);
        print("color.green", R.color.green);
    }

    private static void print(String name, int id) {
        // Integer.toHexString prints the id unsigned and without leading zeros.
        System.out.println("R." + name + " = 0x" + Integer.toHexString(id));
    }
}
