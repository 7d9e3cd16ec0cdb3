// Stand-in for the cocos2d-x Lua bridge: there is no Lua VM; it prints and keeps what Lua would be handed.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    public static final List<String> sCalls = new ArrayList<String>();

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        log("Lua function " + luaFunctionId + " handed " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        log("Lua function " + luaFunctionId + " released");
    }

    private static void log(String line) {
        System.out.println(line);
        sCalls.add(line);
    }
}
