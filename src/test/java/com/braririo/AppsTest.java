/*
 * Starts each app through AppRunner and checks that its label, icon, every generated resource id
 * and its C2D_MESSAGE permission match what the loaded package holds. Each test names the app in
 * @Config and passes that app's own R class, icon id and permission string to one shared check.
 */
package com.braririo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
public class AppsTest {
    @Test
    @Config(packageName = "com.braririo.didyouknow")
    public void didyouknow() throws Exception {
        // The label passed here must also be the value of every resource outside the drawable, xml
        // and integer types, since the default branch compares each of them to it.
        check("Did You Know", com.braririo.didyouknow.R.class, com.braririo.didyouknow.R.drawable.icon,
                com.braririo.didyouknow.Manifest.permission.C2D_MESSAGE);
    }

    @Test
    @Config(packageName = "com.braririo.humansofnewyork")
    public void humansofnewyork() throws Exception {
        check("Humans of New York", com.braririo.humansofnewyork.R.class, com.braririo.humansofnewyork.R.drawable.icon,
                com.braririo.humansofnewyork.Manifest.permission.C2D_MESSAGE);
    }

    @Test
    @Config(packageName = "com.braririo.lifehacks")
    public void lifehacks() throws Exception {
        check("Life Hacks", com.braririo.lifehacks.R.class, com.braririo.lifehacks.R.drawable.icon,
                com.braririo.lifehacks.Manifest.permission.C2D_MESSAGE);
    }

    @Test
    @Config(packageName = "com.braririo.quickreads")
    public void quickreads() throws Exception {
        check("Quick Reads", com.braririo.quickreads.R.class, com.braririo.quickreads.R.drawable.icon,
                com.braririo.quickreads.Manifest.permission.C2D_MESSAGE);
    }

    /** The started app has its package, name and icon, every id in its R loads, and it declares its permission. */
    private static void check(String name, Class<?> r, int icon, String permission) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // The package of the R class, such as com.braririo.lifehacks, must equal the started app's
        // package, which ties the @Config choice to the classes passed in.
        String packageName = r.getPackage().getName();
        assertEquals(packageName, app.getPackageName());
        assertEquals(name, app.getApplicationInfo().loadLabel(packageManager).toString());
        assertEquals(icon, app.getApplicationInfo().icon);

        Resources resources = app.getResources();
        // Each nested class of R is one resource type and each of its public fields one id, read
        // with getInt(null) because the fields are static.
        for (Class<?> type : r.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // The type and entry names looked up from the id must match the class and field
                // names, so R and the loaded .ap_ agree.
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                assertEquals(field.getName(), resources.getResourceEntryName(id));
                switch (type.getSimpleName()) {
                    case "drawable":
                        assertNotNull(resources.getDrawable(id, null));
                        break;
                    case "xml":
                        XmlResourceParser parser = resources.getXml(id);
                        parser.next(); // the start of the document
                        // nextTag skips whitespace to the root element, which must be widget.
                        parser.nextTag();
                        assertEquals("widget", parser.getName());
                        break;
                    case "integer":
                        assertEquals(4030500, resources.getInteger(id));
                        break;
                    // Any other type, strings included, must resolve to the app's name, so a
                    // resource of a type not listed above with a different value fails here.
                    default:
                        assertEquals(name, resources.getString(id));
                }
            }
        }
        // The permission must be declared by the app's own package, not just named as a constant
        // in its Manifest class.
        assertEquals(packageName, packageManager.getPermissionInfo(permission, 0).packageName);
    }
}
