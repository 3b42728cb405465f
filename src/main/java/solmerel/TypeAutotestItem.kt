/*
 * Names a test class and a test; as an AutotestEvent.Payload it fits wherever that payload is
 * expected.
 */
package solmerel

import com.vk.stat.scheme.AutotestEvent
import com.google.gson.annotations.SerializedName

data class TypeAutotestItem (
    @SerializedName("test_class")
    val testClass: String? = null,

    @SerializedName("test_name")
    val testName: String? = null
) : AutotestEvent.Payload
