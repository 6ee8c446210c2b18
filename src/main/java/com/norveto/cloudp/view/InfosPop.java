/*
 * Dialog that shows a JSON statistics string as indented "key: value" lines. Objects nested in the
 * JSON, or given as string values that parse as JSON, get their key on a line of their own. Their
 * fields follow four spaces deeper. Text that is not a JSON object is shown as it is.
 */
package com.norveto.cloudp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.norveto.cloudp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Call statistics window: shows the latest statistics JSON of the call as indented lines, nested
 * objects (also those sent as JSON text) under their key.
 */
public class InfosPop extends Dialog {

    /**
     * Adds nothing to the platform dismiss listener.
     */
    public interface MyPopOnDismissListener extends DialogInterface.OnDismissListener {
    }

    private TextView infoText;
    private String info;

    public InfosPop(Context context) {
        super(context, R.style.CustomMessageDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_infos_pop);
        infoText = findViewById(R.id.vw_infos_text);
        setCanceledOnTouchOutside(true);
        // `setData` may be called before the dialog is created. The text is kept in `info` and
        // rendered here once the view exists.
        if (info != null) {
            setData(info);
        }
    }

    public void setData(String info) {
        this.info = info;
        // Before `onCreate` there is no text view, so only the string is stored.
        if (infoText == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        try {
            append(sb, new JSONObject(info), "");
        } catch (JSONException e) {
            sb.append(info);
        }
        infoText.setText(sb.toString());
    }

    /**
     * Recursive; the indent grows by four spaces per level. Example: {"a":{"b":1},"c":2} gives
     * "a", then "    b: 1", then "c: 2". Line order follows the key order of `JSONObject`.
     */
    private void append(StringBuilder sb, JSONObject object, String indent) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            JSONObject child = null;
            if (value instanceof JSONObject) {
                child = (JSONObject) value;
            } else if (value instanceof String && ((String) value).trim().startsWith("{")) {
                try {
                    child = new JSONObject((String) value);
                } catch (JSONException e) {
                    child = null;
                }
            }
            if (child != null) {
                sb.append(indent).append(key).append('\n');
                append(sb, child, indent + "    ");
            } else {
                sb.append(indent).append(key).append(": ").append(value).append('\n');
            }
        }
    }
}
