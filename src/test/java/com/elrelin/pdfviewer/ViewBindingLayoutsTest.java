package com.elrelin.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every binding class in the build inflates its layout: bind() finds each required view with the
 * type it casts to, so a layout that lacks a view or holds the wrong type fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBindingLayoutsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    ViewGroup parent = new FrameLayout(inflater.getContext());
    List<String> names = bindingClasses();
    assertTrue(names.size() > 40);
    for (String name : names) {
      Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class,
          ViewGroup.class, boolean.class);
      ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
      assertNotNull(name, binding.getRoot());
    }
  }

  @Test
  public void bindReportsTheMissingView() {
    FrameLayout empty = new FrameLayout(RuntimeEnvironment.getApplication());
    try {
      viewbinding.MessageDialogBinding.bind(empty);
    } catch (NullPointerException e) {
      assertEquals("Missing required view with ID: com.elrelin.pdfviewer:id/btnClose",
          e.getMessage());
      return;
    }
    throw new AssertionError("bind accepted a layout without its views");
  }

  /** The binding classes the build compiled, found in its output folders. */
  private static List<String> bindingClasses() throws Exception {
    List<String> names = new ArrayList<>();
    for (String pkg : new String[] {"viewbinding", "databinding"}) {
      Enumeration<URL> dirs = ViewBindingLayoutsTest.class.getClassLoader().getResources(pkg);
      while (dirs.hasMoreElements()) {
        URL dir = dirs.nextElement();
        if (!"file".equals(dir.getProtocol())) {
          continue;
        }
        String[] files = new File(dir.toURI()).list();
        for (String file : files == null ? new String[0] : files) {
          if (file.endsWith("Binding.class")) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
          }
        }
      }
    }
    Collections.sort(names);
    return names;
  }
}
