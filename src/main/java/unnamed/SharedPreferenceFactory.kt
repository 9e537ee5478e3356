/*
 * Holds the Context given at construction. It declares no other members.
 */
package unnamed

import android.content.Context

class SharedPreferenceFactory(val context: Context)
