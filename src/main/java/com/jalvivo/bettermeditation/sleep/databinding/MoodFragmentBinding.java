/*
 * Gives the mood screen typed access to nine views: a scroll view, an expanded and a collapsed
 * toolbar each with its own skip button, the mood list, the note field with its count view, and
 * Continue. inflate builds the layout and hands its root to bind. bind looks up each view by id
 * and either returns a binding holding them all or throws naming the first one it could not find.
 * The private constructor only stores the references.
 */
package com.jalvivo.bettermeditation.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the sleep tracker's mood screen (layout/mood_fragment): its two toolbars, skip buttons, mood list, note,
 * note counter and Continue.
 */
public final class MoodFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * toolbar and toolbarCollapsed are distinct views, each with its own skip button (btnSkip and
   * btnSkipCollapsed), so a listener or visibility change on one pair does not reach the other.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView btnSkip;

  /**
   * Bound as found; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView listMood;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final Toolbar toolbarCollapsed;

  @NonNull
  public final TextView btnSkipCollapsed;

  private MoodFragmentBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView btnSkip, @NonNull RecyclerView listMood, @NonNull EditText etNote, @NonNull TextView tvNoteCount, @NonNull TextView btnContinue, @NonNull Toolbar toolbarCollapsed, @NonNull TextView btnSkipCollapsed) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.btnSkip = btnSkip;
    this.listMood = listMood;
    this.etNote = etNote;
    this.tvNoteCount = tvNoteCount;
    this.btnContinue = btnContinue;
    this.toolbarCollapsed = toolbarCollapsed;
    this.btnSkipCollapsed = btnSkipCollapsed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Same pattern as the other bindings: inflate detached, then add by hand, so the returned root
    // is the mood layout itself; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mood_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first null, so with etNote missing the message
    // names etNote even if later views are missing too.
    int id;
    id = R.id.scrollView;
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        id = R.id.btnSkip;
        TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
        if (btnSkip != null) {
          id = R.id.listMood;
          RecyclerView listMood = ViewBindings.findChildViewById(rootView, id);
          if (listMood != null) {
            id = R.id.etNote;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote != null) {
              id = R.id.tvNoteCount;
              TextView tvNoteCount = ViewBindings.findChildViewById(rootView, id);
              if (tvNoteCount != null) {
                id = R.id.btnContinue;
                TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
                if (btnContinue != null) {
                  id = R.id.toolbarCollapsed;
                  Toolbar toolbarCollapsed = ViewBindings.findChildViewById(rootView, id);
                  if (toolbarCollapsed != null) {
                    id = R.id.btnSkipCollapsed;
                    TextView btnSkipCollapsed = ViewBindings.findChildViewById(rootView, id);
                    if (btnSkipCollapsed != null) {
                      // The root must itself be a FrameLayout; any other root type passes every
                      // lookup and then fails this cast with ClassCastException.
                      return new MoodFragmentBinding((FrameLayout) rootView, scrollView, toolbar, btnSkip, listMood, etNote, tvNoteCount, btnContinue, toolbarCollapsed, btnSkipCollapsed);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the id into its package:type/entry form, which makes the message
    // readable; it throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
