// Stand-in for the Laya engine's script bridge (a host engine, not rebuilt here): it keeps the
// scripts that it is given and evaluates none.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<String>();

    public static void RunJS(String script) {
        scripts.add(script);
    }
}
