package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;

import com.umeng.fb.d.m;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's FeedbackAgent (Umeng feedback SDK, not served by any registry; the app
 * calls most members by their shrunk names): keeps the user's feedback on the device instead of
 * sending it. g() opens the feedback dialog over the activity the agent was made with: it lists
 * the feedback given so far and takes a new one. Each one is kept with the contact details of
 * the user info (d()/a(info)) in the shared preferences "umeng_feedback", and getFeedbacks()
 * reads them back, oldest first.
 */
public class FeedbackAgent {

    private static final String PREFS = "umeng_feedback";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_CONVERSATION = "conversation";

    private final Context context;
    private m userInfo;
    private final List<String> feedbacks = new ArrayList<String>();

    public FeedbackAgent(Context context) {
        this.context = context;
        sync();
    }

    private SharedPreferences prefs() {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reloads the kept user info and feedback. */
    public void sync() {
        SharedPreferences prefs = prefs();
        userInfo = readUserInfo(prefs.getString(KEY_USER_INFO, null));
        feedbacks.clear();
        try {
            JSONArray conversation = new JSONArray(prefs.getString(KEY_CONVERSATION, "[]"));
            for (int i = 0; i < conversation.length(); i++) {
                feedbacks.add(conversation.getJSONObject(i).optString("text"));
            }
        } catch (JSONException e) {
            // A damaged store reads as empty.
        }
    }

    /** The user info, or null when none was given. */
    public m d() {
        return userInfo;
    }

    /** Sets the user info; updateUserInfo() keeps it. */
    public void a(m info) {
        this.userInfo = info;
    }

    /** Keeps the user info set with a(info). Returns whether it was written. */
    public boolean updateUserInfo() {
        JSONObject json = new JSONObject();
        Map<String, String> contact = userInfo == null ? null : userInfo.e();
        try {
            if (contact != null) {
                json.put("contact", new JSONObject(contact));
            }
        } catch (Exception e) {
            return false;
        }
        return prefs().edit().putString(KEY_USER_INFO, json.toString()).commit();
    }

    private static m readUserInfo(String text) {
        if (text == null) {
            return null;
        }
        m info = new m();
        try {
            JSONObject contact = new JSONObject(text).optJSONObject("contact");
            if (contact != null) {
                Map<String, String> map = new HashMap<String, String>();
                Iterator<String> keys = contact.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, contact.optString(key));
                }
                info.a(map);
            }
        } catch (JSONException e) {
            return null;
        }
        return info;
    }

    /** Keeps one feedback text with the current contact details. */
    public void addFeedback(String text) {
        SharedPreferences prefs = prefs();
        try {
            JSONArray conversation = new JSONArray(prefs.getString(KEY_CONVERSATION, "[]"));
            JSONObject entry = new JSONObject();
            entry.put("text", text);
            entry.put("time", System.currentTimeMillis());
            Map<String, String> contact = userInfo == null ? null : userInfo.e();
            if (contact != null) {
                entry.put("contact", new JSONObject(contact));
            }
            conversation.put(entry);
            prefs.edit().putString(KEY_CONVERSATION, conversation.toString()).commit();
            feedbacks.add(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The feedback texts kept so far, oldest first. */
    public List<String> getFeedbacks() {
        return new ArrayList<String>(feedbacks);
    }

    /** Opens the feedback dialog; it needs the agent to have been made with an activity. */
    public void g() {
        if (!(context instanceof Activity)) {
            throw new IllegalStateException("the feedback dialog needs an activity");
        }
        final EditText input = new EditText(context);
        input.setMinLines(3);
        StringBuilder earlier = new StringBuilder();
        for (String text : feedbacks) {
            earlier.append("- ").append(text).append('\n');
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Feedback")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            addFeedback(text);
                        }
                    }
                });
        if (earlier.length() > 0) {
            builder.setMessage(earlier.toString().trim());
        }
        builder.show();
    }
}
