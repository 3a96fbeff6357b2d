package com.ralterio.camera.fragment;

import androidx.fragment.app.Fragment;

/** A home tab that the home page declares but does not show. */
public class IntelligentFragment extends Fragment {
}
