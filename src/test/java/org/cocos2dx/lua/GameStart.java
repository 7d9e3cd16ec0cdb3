package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: Android's part, played by Robolectric. Run: mvn -B test -Dtest=GameStart
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("AppActivity runs: " + activity);
    }
}
