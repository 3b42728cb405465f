/*
 * Shows an invite widget in a WebView: onCreate turns on JavaScript and an a_2 client, then loads
 * the URL from g(null). Subclasses override f and c to change the widget name and RefScreen value.
 * j turns the returned text into a RESULT_OK intent and finishes.
 */
package ru.ok.android.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import oa0.RefScreen
import oa0.ViewIds
import org.json.JSONException
import org.json.JSONObject

open class OkAppInviteActivity : AbstractWidgetActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        val wv: WebView = findViewById(ViewIds.webView)
        wv.webViewClient = AbstractWidgetActivity.a_2(this)
        wv.settings.javaScriptEnabled = true
    }

    override fun f(): String {
        return "WidgetInvite"
    }

    override fun c(): Int {
        return RefScreen.invite
    }

    override fun j(result: String?) {
        val resultIntent = Intent()
        try {
            val jobj = JSONObject(result)
            // An "ok" code in any letter case returns the whole JSON; other codes return their
            // message as the error, and a missing message throws into the catch.
            if ("ok".equals(jobj.optString("code"), true)) {
                resultIntent.putExtra("result", jobj.toString())
            } else {
                resultIntent.putExtra("error", jobj.getString("message"))
            }
        } catch (e: JSONException) {
            // Text that does not parse as JSON is returned unchanged as the error.
            resultIntent.putExtra("error", result)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpWebView()
        val url: String = g(null)
        val wv: WebView = findViewById(ViewIds.webView)
        wv.loadUrl(url)
    }
}
