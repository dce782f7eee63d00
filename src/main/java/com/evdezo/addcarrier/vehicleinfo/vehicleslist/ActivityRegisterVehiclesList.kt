/*
 * onCreate registers both observers on the activity's GetVehiclesCategoriesViewModel before asking
 * StaticModuleController for the categories. Whichever answer arrives hides the progress bar. A
 * list becomes the adapter, and a pick from it comes back through onVehicleSelected, which sets
 * the result and closes the screen.
 */
package com.evdezo.addcarrier.vehicleinfo.vehicleslist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evdezo.addcarrier.R
import com.evdezo.base_module.model.BaseModel
import com.evdezo.base_module.utilities.enums.EnumAppName
import com.evdezo.base_module.utilities.utilities_helper.Utilities
import com.evdezo.static_module.StaticModuleController
import com.evdezo.static_module.controllers.vehicles_categories.GetVehiclesCategoriesViewModel

/**
 * The truck type picker of the vehicle step (Target.VehicleList): the vehicle categories, each
 * opening to its truck types; picking one returns it as "vehicle_model" with RESULT_OK. The extra
 * "vehicle_model" is the truck type chosen so far, shown ticked.
 */
class ActivityRegisterVehiclesList : AppCompatActivity() {

    /**
     * Lazy because the intent is not available at construction; the !! throws when the caller left
     * out ENUM_APPNAME.
     */
    private val appName by lazy { intent.getParcelableExtra<EnumAppName>("ENUM_APPNAME")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_vehicles_list)
        // Null when nothing was chosen before, and then no row starts ticked or open.
        val selected = intent.getParcelableExtra<BaseModel>("vehicle_model")
        val progress = findViewById<ProgressBar>(R.id.progress_vehicles)
        val list = findViewById<RecyclerView>(R.id.rv_vehicles_categories)
        val categories = ViewModelProvider(this).get(GetVehiclesCategoriesViewModel::class.java)
        categories.vehiclesCategoriesMutableLiveData.observe(this) {
            progress.visibility = View.GONE
            // Each new list replaces the adapter and keeps the earlier choice's key.
            list.adapter = VehiclesCategoriesAdapter(it, selected?.key, ::onVehicleSelected)
        }
        categories.failResponseErrorCode.observe(this) {
            progress.visibility = View.GONE
            // Only shows a toast, so the list stays empty and the screen stays open.
            Utilities.showToast(this, getString(R.string.something_went_wrong))
        }
        StaticModuleController.getInstance(this, appName.name).getVehiclesCategories()
    }

    private fun onVehicleSelected(vehicle: BaseModel) {
        setResult(Activity.RESULT_OK, Intent().putExtra("vehicle_model", vehicle))
        finish()
    }
}
