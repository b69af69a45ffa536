package fr.allano.suiviconsobbox.splashscreen

import android.content.Intent
import fr.allano.suiviconsobbox.MvBboxApplication
import fr.allano.suiviconsobbox.R
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherActivityStartsThroughTheApplicationComponent() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(SplashscreenActivity::class.java.name, info.name)

        val activity = Robolectric.buildActivity(SplashscreenActivity::class.java, launch).setup().get()

        assertEquals(MvBboxApplication::class.java, activity.application.javaClass)
        assertNotNull(MvBboxApplication.getApp(activity).appComponent)
        assertNotNull(activity.presenter)
        assertNotNull(activity.findViewById(R.id.splash))
    }
}
