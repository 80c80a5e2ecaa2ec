/*
 * Fills the shared mod state once from a raw JSON resource, then hosts the navigation graph in a
 * frame built in code.
 */
package com.velnolor.expowe

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.billesl.pixelball.R
import downloads.DownloadStore
import model.ModInfo
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check skips reparsing while the process-wide store still holds a mod, such as after
        // recreation.
        if (DownloadStore.loader.state == null) JSONObject(resources.openRawResource(R.raw.mod).reader().readText()).run {
            val items = getJSONArray("items")
            // Only imageUrl is read with optString; a missing title, description or items makes
            // the JSON getters throw.
            DownloadStore.loader.loadState(ModInfo(getString("title"), getString("description"), optString("imageUrl"), List(items.length(), items::getString)))
        }
        setContentView(FrameLayout(this).apply { id = R.id.nav_host })
        // On recreation the fragment manager restores the host, so adding it again would create a
        // second one.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.nav_host, NavHostFragment.create(R.navigation.nav)).commit()
    }
}
