/*
 * Robolectric tests check the generated resource class and the manifest against the packaged app,
 * all through one shared application context. One test maps every id back to its type and entry
 * name, one reads a login view's text through its styleable, and one loads a declared permission
 * and the app label.
 */
package com.talvivio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields hold attribute arrays and indices rather than resource ids, so they
            // cannot be resolved by name.
            if (type == R.styleable.class) continue;
            int last = 0;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The low 16 bits are the entry index within its type; for example, three fields
                // with indices 0, 1 and 2 leave last at 2, which equals the field count minus one.
                last = Math.max(last, id & 0xffff);
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(type.getSimpleName(), field.getName(), res.getResourceEntryName(id));
            }
            assertEquals("ids of a type run without gaps", type.getFields().length - 1, last);
        }
        assertEquals("Talvivio", context.getString(R.string.activity_name));
    }

    @Test
    public void styleableReadsLoginText() throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(R.layout.com_facebook_usersettingsfragment);
        // Advances the parser to the login button's start tag so the attribute set below reads
        // that element's attributes.
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("com.facebook.widget.LoginButton")) { }
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.com_facebook_login_view);
        assertEquals(context.getString(R.string.com_facebook_usersettingsfragment_log_in_button),
                a.getString(R.styleable.com_facebook_login_view_login_text));
        // The typed array is released only after its value has been read.
        a.recycle();
    }

    @Test
    public void manifestDeclaresPermissionAndLabel() throws Exception {
        PermissionInfo permission = context.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        // Signature protection restricts this permission to apps signed with the same certificate.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }
}
