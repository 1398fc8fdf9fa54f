// Stand-in for the Cocos engine's script bridge (a host engine, not rebuilt here): it keeps the
// scripts that it is given and evaluates none.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<String>();

    public static void evalString(String script) {
        scripts.add(script);
    }
}
