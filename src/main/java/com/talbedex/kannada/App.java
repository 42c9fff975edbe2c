/*
 * Keeps the current lesson and card numbers in private shared preferences so that screens can hand
 * them to each other. FlashLesson and FlashQuiz store the lesson here and Write reads it back. The
 * device's Android ID is read once at start-up.
 */
package com.talbedex.kannada;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

public class App extends Application {

    public String androidId;

    public SharedPreferences getAppPreferences() {
        return getSharedPreferences("com.example.kannada", Context.MODE_PRIVATE);
    }

    public Integer readInt(String key) {
        // Missing keys read as 0, so an unset lesson or card means index 0.
        return getAppPreferences().getInt(key, 0);
    }
    public void setLesson(int lesson){
        saveInt("LK_LESSON", lesson);
    }
    public void saveInt(String key, int val) {
        SharedPreferences.Editor editor = getAppPreferences().edit();
        editor.putInt(key, val);
        editor.commit();
        Log.e("HM", key + " =  "+val);
    }
    public Integer getCard(){
        return readInt("LK_CARD");
    }

    public void setCard(int card){
        saveInt("LK_CARD", card);
    }
    public Integer getLesson(){
        return readInt("LK_LESSON");
    }
    @Override
    public void onCreate() {
        androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
