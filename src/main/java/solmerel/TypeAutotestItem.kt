package solmerel

import com.vk.stat.scheme.AutotestEvent
import eb.c_2

/**
 * AutotestEvent payload; testClass and testName default to null independently.
 */
data class TypeAutotestItem (
    @c_2("test_class")
    val testClass: String? = null,

    @c_2("test_name")
    val testName: String? = null
) : AutotestEvent.Payload
