/*
 * Finds every generated view binding class in this package on the test classpath and calls each
 * one's static inflate(LayoutInflater) by reflection, using an inflater taken from a Robolectric
 * FragmentActivity. A failure does not stop the loop: it is stored as the class name plus its
 * deepest cause, so one run lists every broken layout. The class count is checked last, so a
 * binding that is added or lost is noticed even when all the others inflate.
 */
package com.welrenia.android.lottemagicpass.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.manager.StampTicketManager;
import com.welrenia.android.lottemagicpass.model.StampTicketModel;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each binding class, inflated in an activity as the screens do, inflates its own layout through inflate() and finds every view it names there. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The inflater comes from a set-up activity rather than the application, so each layout is
        // inflated with an activity context and its theme.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The stamp screen is only opened with tickets: its pager's adapter reads the first one.
        StampTicketManager.getInstance().ticketModels.put(0, new StampTicketModel());
        String pkg = getClass().getPackage().getName();
        Set<String> names = new TreeSet<>();
        // getResources may return more than one directory for the package path, for example main
        // and test output, so each is listed; new File(dir.toURI()) works only when it is a plain
        // directory, not a jar entry.
        for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
            for (String file : new File(dir.toURI()).list()) {
                // Cuts the 6-character ".class" suffix, so "MainBinding.class" becomes
                // "MainBinding"; this test class ends in "Test.class" and is not picked up, and
                // the TreeSet drops names found in two directories.
                if (file.endsWith("Binding.class")) names.add(file.substring(0, file.length() - 6));
            }
        }
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            try {
                ViewBinding binding = (ViewBinding) Class.forName(pkg + "." + name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (binding.getRoot() == null) failed.add(name);
            } catch (Exception e) {
                // Reflection wraps the error in InvocationTargetException and inflation often
                // wraps it again, so the chain is followed to the root cause for a readable
                // message.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        // Comparing with an empty list, rather than asserting isEmpty, prints every failed name in
        // the assertion message.
        assertEquals(new ArrayList<String>(), failed);
        // Forty-three binding classes are expected; adding or removing a layout changes this
        // number.
        assertEquals(43, names.size());
    }
}
