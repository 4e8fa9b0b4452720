/*
 * Inflates the app's view bindings in the app's theme under Robolectric, to show that each layout
 * holds the views its binding looks up. One test finds binding classes by walking the compiled
 * classes folder and calls each class's static inflate(LayoutInflater), collecting every failure
 * in one list. The other binds the home and advanced fragment layouts directly.
 */
package viewbase

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.binding.HomeScreenBinding
import app.binding.SettingsPanelBinding
import com.pack.deeply.words.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /** Every binding in the build that inflates its own layout finds all its views, in the app's theme. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_UFO))
        // The path is relative to the working directory. Each .class path becomes a class name, so
        // a/b/C.class gives a.b.C, loaded without initialising it. Names containing '$' are
        // skipped.
        val classes = File("target/classes/")
        val bindings = classes.walk()
            .filter { it.name.endsWith(".class") && !it.name.contains('$') }
            .mapNotNull { runCatching { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader) }.getOrNull() }
            .filter { BaseBinding::class.java.isAssignableFrom(it) && !it.isInterface }
            .mapNotNull { c -> c.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) } }
            .toList()
        // This keeps an empty or missing folder from passing with no failures.
        assertTrue(bindings.size >= 20)
        // Reflection wraps a throw from inflate, so its cause is reported. A null root fails
        // through !!.
        val failures = bindings.mapNotNull { inflate ->
            runCatching { (inflate.invoke(null, inflater) as BaseBinding).root!! }
                .exceptionOrNull()?.let { "${inflate.declaringClass.name}: ${(it.cause ?: it)}" }
        }
        // Comparing with an empty list shows every failing binding in a single message.
        assertEquals(emptyList<String>(), failures)
    }

    /** The home and advanced tabs' layouts hold every view their bindings look up (bind throws otherwise). */
    @Test
    fun fragmentLayoutsBind() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_UFO))
        // The layout is inflated with no parent, so only the binding's lookups are checked.
        HomeScreenBinding.bind(inflater.inflate(R.layout.fragment_home, null, false))
        SettingsPanelBinding.bind(inflater.inflate(R.layout.fragment_advanced, null, false))
    }
}
