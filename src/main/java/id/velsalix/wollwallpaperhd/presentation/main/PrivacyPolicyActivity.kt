/*
 * A screen whose whole content is the activity_privacy_policy layout, which BaseActivity sets.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import app.presentation.base.BaseActivity
import id.velsalix.wollwallpaperhd.R

/** Shows the app's privacy policy. */
class PrivacyPolicyActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_privacy_policy
}
