/*
 * Static helpers shared by screens and adapters, none of which keeps state. They build TextView
 * text from StringBuilders, read strings from org.json replies, show progress dialogs and
 * snackbars, inflate layouts and join strings. Helpers that take a StringBuilder append to it in
 * place, so the caller's builder also holds the final text afterwards.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class AppUtils {
    /**
     * Shows the dialog and returns a new empty JsonObject for the caller to fill as request
     * parameters. It must run on the main thread because it shows a dialog.
     */
    public static JsonObject showProgress(ProgressDialog progress) {
        progress.show();
        JsonObject params = new JsonObject();
        return params;
    }

    /**
     * The result comes only from response.isSuccessful(), which is true for HTTP codes 200 to 299;
     * the other arguments do not change it.
     */
    public static boolean isConnected(Call call, String callName, Response response, String errorMsg) {
        return response.isSuccessful();
    }

    public static String getCheckedString(String body, String TAG, JSONObject responseObj, String key, String dataResponse) throws JSONException {
        return getJsonString(body, TAG, responseObj, key, dataResponse);
    }

    public static String checkAndGetString(String body, String TAG, JSONObject responseObj, String key, String dataResponse) throws JSONException {
        return getJsonString(body, TAG, responseObj, key, dataResponse);
    }

    /**
     * Returns responseObj.getString(key). org.json throws JSONException when the key is absent.
     */
    public static String getJsonString(String body, String TAG, JSONObject responseObj, String key, String dataResponse) throws JSONException {
        String dataRes = responseObj.getString(key);

        return dataRes;
    }

    /**
     * Appends to the caller's builder before setting the text, so reusing the same builder keeps
     * adding to it.
     */
    public static void appendToText(StringBuilder text, String TAG, TextView textView) {
        text.append(TAG);
        textView.setText(text.toString());
    }

    public static void appendTwoToText(StringBuilder textData, String Data, String Data2, TextView textView) {
        textData.append(Data);
        textData.append(Data2);
        textView.setText(textData.toString());
    }

    public static StringBuilder startBuilder(String TAG) {
        return newBuilder(TAG);
    }

    public static StringBuilder newBuilder(String TAG) {
        StringBuilder textData = new StringBuilder().append(TAG);
        return textData;
    }

    public static void setTextColorRes(Context context, int id, TextView txtDayMonth) {
        txtDayMonth.setTextColor(context.getResources().getColor(id));
    }

    /**
     * Checks body for null with TAG as the exception message, then shows body.substring(i, j) with
     * the end index excluded. "abcdef" with 1 and 4 shows "bcd", and indexes outside the string
     * throw StringIndexOutOfBoundsException.
     */
    public static void setSubstringText(String body, String TAG, int i, int j, String key, TextView textView) {
        Objects.requireNonNull(body, TAG);
        String dateSplit = body.substring(i, j);
        textView.setText(dateSplit);
    }

    /**
     * The first parent supplies only the context; parent2 and the flag go straight to inflate.
     */
    public static View inflateLayout(ViewGroup parent, String TAG, int id, ViewGroup parent2, boolean value) {
        View v = LayoutInflater.from(parent.getContext()).inflate(id, parent2, value);
        return v;
    }

    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView);
        String msg = sb.toString();
        return msg;
    }

    /**
     * Produces simple name, rv, simple name, fragName in that order. Class Foo with rv "-" and
     * fragName "X" gives "Foo-FooX", and sb is left holding the same text.
     */
    public static String appendClassNames(Class<?> cls, StringBuilder sb, String rv, String fragName) {
        sb.append(cls.getSimpleName())
                .append(rv).append(cls.getSimpleName());
        String cName = sb.append(fragName).toString();
        return cName;
    }

    public static void showSnackbar(JSONObject jsonObj, String respMsg, View rl, int lenght) throws JSONException {
        Snackbar.make(rl, jsonObj.getString(respMsg), lenght).show();
    }

    public static String concatInt(String recyclerVersion, int integerVersion) {
        String lastVersion = recyclerVersion + integerVersion;
        return lastVersion;
    }

    public static String concatFragment(String appendText, Fragment jsonObj, String respMsg) {
        String concatTxt = appendText + jsonObj + respMsg;
        return concatTxt;
    }

    public static String appendParserPosition(XmlPullParser appendTxt, StringBuilder sb, String fragment) {
        sb.append(appendTxt.getPositionDescription()).append(fragment);
        String s = sb.toString();
        return s;
    }

    public static String buildTypedKey(String msg, Type cName) {
        String a = msg + cName;
        return a;
    }

    public static String concatStrings(String versionName, String cConfig) {
        String cName = versionName + cConfig;
        return cName;
    }

    public static String concatThree(String versionCode, String debug, String url) {
        String str = versionCode + debug + url;
        return str;
    }

    public static String finishBuilder(StringBuilder sb, String vName, String cppF) {
        return appendTwo(sb, vName, cppF);
    }

    public static String appendAndBuild(StringBuilder sb, String vName, String cppF) {
        return appendTwo(sb, vName, cppF);
    }

    public static String appendTwo(StringBuilder sb, String vName, String cppF) {
        sb.append(vName);
        sb.append(cppF);
        String data = sb.toString();
        return data;
    }

    /**
     * Computes (value - fromMin) * fromSpan + toMin. Value 5, fromMin 2, fromSpan 3 and toMin 1
     * give 3 * 3 + 1 = 10.
     */
    public static float scaleValue(float value, float fromMin, float fromSpan, float toMin) {
        float v = (value - fromMin) * fromSpan + toMin;

        return v;
    }
}
