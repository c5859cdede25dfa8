/*
 * Checks that the generated view-binding classes match the app's layouts under Robolectric. setUp
 * builds a themed context and an inflater before each test, and every test inflates or binds
 * through them. The sweep test walks all layout resources. It maps each layout name to a binding
 * class name with className, then calls that class's static inflate through the inflate helper,
 * which picks whichever inflate signature the class declares. The other tests pin one case each: a
 * merge layout, an include, and the error raised for a missing view.
 */
package com.prirero.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prirero.givdemo15.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates the binding layouts through the app's resources and binds them. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Recreated by setUp before every test, so no test sees views or state left over from another.
     */
    private ContextThemeWrapper context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The app theme is applied so that theme attributes referenced by the layouts can resolve
        // during inflation.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrireRo);
        inflater = LayoutInflater.from(context);
    }

    /** Every layout that has a binding class in the build inflates and binds without a missing or mistyped view. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // Failures are collected rather than asserted one at a time, so a single run reports every
        // broken layout instead of only the first.
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // getFields on R.layout returns the public static int fields, one for each layout
        // resource.
        for (Field field : R.layout.class.getFields()) {
            String layout = field.getName();
            // activity_prirero holds the nav host fragment, which only a FragmentActivity can inflate;
            // watermark is bound only through its include.
            if (layout.equals("activity_prirero") || layout.equals("watermark")) {
                continue;
            }
            Class<?> binding;
            try {
                // For example, block_slider_content resolves to
                // com.prirero.android.databinding.BlockSliderContentBinding. A layout with no
                // generated binding throws ClassNotFoundException and is skipped.
                binding = Class.forName("com.prirero.android.databinding." + className(layout));
            } catch (ClassNotFoundException notABindingLayout) {
                continue;
            }
            try {
                Object result = inflate(binding);
                // assertSame on the class rejects a subclass as well as any other type.
                assertSame(binding, result.getClass());
                bound++;
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate threw, such as a missing-view
                // NullPointerException, so getCause records the real error. Any other exception
                // escapes and fails the test at once.
                failures.add(layout + ": " + e.getCause());
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // Guards against a sweep that silently skips everything. If className stopped matching the
        // generated names, every layout would land in the ClassNotFoundException branch and the
        // empty failure list alone would pass.
        assertTrue("bound " + bound, bound > 100);
    }

    /**
     * Fails as soon as resource ids are renumbered, because the binding does not refer to the
     * layout through R.
     */
    @Test
    public void numberedLayoutIsPinnedToItsLiteral() {
        // BlockSliderContentBinding inflates 2131624000 by number.
        assertEquals(2131624000, R.layout.block_slider_content);
    }

    @Test
    public void mergeLayoutAddsItsViewsToTheParent() {
        FrameLayout parent = new FrameLayout(context);
        // The two-argument inflate attaches the merged children straight to the parent, so the
        // binding's root is the parent itself.
        BlockSliderContentBinding binding = BlockSliderContentBinding.inflate(inflater, parent);
        assertSame(parent, binding.getRoot());
        assertEquals(2, parent.getChildCount());
        assertSame(parent, binding.blockPager.getParent());
    }

    @Test
    public void includedLayoutIsBoundThroughItsOwnBinding() {
        BlockTextElevatedBinding binding = BlockTextElevatedBinding.inflate(inflater);
        // binding.content is the include's own binding object, and its root carries the id given
        // on the include tag.
        assertEquals(R.id.content, binding.content.getRoot().getId());
        assertSame(binding.getRoot(), binding.content.getRoot().getParent());
    }

    @Test
    public void missingViewIsNamedInTheError() {
        try {
            // An empty FrameLayout has no view with the button id, so bind must throw. The message
            // has to name the missing resource.
            ActionEditTextBinding.bind(new FrameLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(":id/button"));
        }
    }

    /**
     * The three-argument overload is tried first with attach false, so the throwaway FrameLayout
     * only supplies layout parameters. Merge-layout bindings lack that overload, and the resulting
     * NoSuchMethodException falls back to the two-argument form, which always attaches.
     */
    private Object inflate(Class<?> binding) throws Exception {
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return inflate.invoke(null, inflater, new FrameLayout(context), false);
        } catch (NoSuchMethodException mergeLayout) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return inflate.invoke(null, inflater, new FrameLayout(context));
        }
    }

    /**
     * Splits on runs of underscores and upper-cases only the first character of each part. For
     * example, block_text_elevated becomes BlockTextElevatedBinding, and item2_a becomes
     * Item2ABinding. A leading underscore yields an empty first part, which the loop skips.
     */
    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_+")) {
            if (part.isEmpty()) {
                continue;
            }
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
