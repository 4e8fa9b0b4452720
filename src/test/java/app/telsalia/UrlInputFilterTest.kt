/*
 * Attaches UrlInputFilter to an EditText and checks which insertions reach the text.
 */
package app.telsalia

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UrlInputFilterTest {

    private val field = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(UrlInputFilter())
    }

    @Test
    fun typedUrlIsKeptAndSpacesOrIdeographsDropTheWholeInsertion() {
        // setText also passes through the filter, so the URL itself must be accepted.
        field.setText("https://example.com/a?b=1")
        // The space rejects the whole " x" insertion, not only the space, and the ideograph is
        // refused the same way.
        field.text.append(" x")
        field.text.append("\u4e2d")
        // A later valid insertion is still taken, giving the URL plus "#top".
        field.text.append("#top")
        assertEquals("https://example.com/a?b=1#top", field.text.toString())
    }

    @Test
    fun charactersOutsideUrlsAreRefused() {
        field.setText("dns.example")
        field.text.append("!")
        // An insertion at the start is filtered as well.
        field.text.insert(0, "<")
        assertEquals("dns.example", field.text.toString())
    }
}
