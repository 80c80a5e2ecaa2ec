/*
 * Drives the app under Robolectric: checks the mod text from the raw resource, opens the file
 * list, picks the second file, goes back, and checks the shared state afterwards.
 */
package com.velnolor.expowe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billesl.pixelball.R
import com.squareup.picasso.PicassoProvider
import downloads.DownloadState
import downloads.DownloadStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsPicksAndLeaves() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Clearing the singletons makes MainActivity reload the mod from the resource, whatever
        // ran earlier in the process.
        DownloadStore.loader.loadState(null)
        DownloadState.selected = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun text(id: Int) = activity.requireViewById<TextView>(id).text
        // Idling the main looper runs the work posted by the click before the next assertion.
        fun click(view: View) = view.performClick().also { ShadowLooper.idleMainLooper() }
        assertEquals("Pixel Ball A ball mod.", "${text(R.id.textViewModTitleHead)} ${text(R.id.textViewDescription)}")
        click(activity.requireViewById(R.id.textViewDownloadStatus))
        // Index 1 is the files screen that navigation added above the mod screen.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments[1]
        val row = sheet.requireView().requireViewById<RecyclerView>(R.id.recyclerViewFiles).getChildAt(1) as TextView
        click(row)
        // After a pick, the file list is expected to be dismissed and the full URL stored.
        assertEquals("ball-hd.zip false https://example.com/ball-hd.zip", "${row.text} ${sheet.isAdded} ${DownloadState.selected}")
        click(activity.requireViewById(R.id.imageViewBack))
        controller.destroy()
        // Destroying the activity is expected to leave no mod and no pick in the shared state.
        assertEquals("true null null", "${activity.isFinishing} ${DownloadStore.loader.state} ${DownloadState.selected}")
    }
}
