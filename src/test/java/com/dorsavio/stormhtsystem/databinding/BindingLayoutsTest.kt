/*
 * Inflates every listed generated view binding by reflection on its static inflate(LayoutInflater)
 * and checks that each one has a root view. Inflating a binding runs its lookups and casts for
 * each view id, so a missing id or a view of another type fails here. Such an exception arrives
 * wrapped in InvocationTargetException, while a null root fails with the binding's simple name.
 */
package com.dorsavio.stormhtsystem.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every binding class binds the layout it names: each id present with the view type it casts. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * This list is the test's only input: adding a binding class to it is enough to cover another
     * layout.
     */
    private val bindings = listOf(
        ActivityAitskinfBinding::class.java, ActivityKpngaiyoBinding::class.java,
        ActivityMenuBinding::class.java, ActivityNykytilistBinding::class.java,
        ActivitySgysyaBinding::class.java,
        ActivityShodtlBinding::class.java, ActivitySholistBinding::class.java,
        ActivitySumallyBinding::class.java, DialogSelectShohinBinding::class.java,
        DialogSellistBinding::class.java, FragmentProgressDialogBinding::class.java,
        FragmentSettingpage1Binding::class.java, FragmentSettingpage2Binding::class.java,
        ItemKpnlistBinding::class.java, ItemSelectShohinBinding::class.java,
        ItemSholistBinding::class.java, SettingPagePartsDisplayBinding::class.java,
        StyleSpinnerDropdownItemBinding::class.java, StyleSpinnerItemBinding::class.java,
        ActivitySettingsBinding::class.java, // its nav host starts FragmentSettingPage1
    )

    @Test
    fun everyBindingBindsItsLayout() {
        // A set-up AppCompatActivity supplies the themed context the layouts are inflated against.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        for (cls in bindings) {
            // invoke takes null as its receiver because inflate is static; with no parent given,
            // the root is attached nowhere.
            val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            // The class name is the failure message, so a failure names the binding that broke.
            assertNotNull(cls.simpleName, binding.root)
        }
    }
}
