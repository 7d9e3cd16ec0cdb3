// Stand-in for the cocos2d-x Lua bridge: there is no Lua VM; it prints what Lua is handed and keeps it for tests.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    public static String sHanded = null;
    public static int sReleased = 0;

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Lua function " + luaFunctionId + " handed " + value);
        sHanded = value;
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        System.out.println("Lua function " + luaFunctionId + " released");
        sReleased = luaFunctionId;
    }
}
