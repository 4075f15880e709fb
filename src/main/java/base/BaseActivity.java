/*
 * Gives every screen three fields set in onCreate: the activity itself as context, its resources
 * and the shared FrameStore. A subclass must call super.onCreate before it reads any of them.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Base of the app's screens: the activity as a Context, its resources, and the shared store of the
 * user's choices.
 */
public class BaseActivity extends Activity
{

    protected Context context;
    protected Resources resources;
    protected FrameStore categorySelector;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        resources = getResources();
        categorySelector = FrameStore.getInstance();
    }
}
