// Stand-in for androidx.databinding:viewbinding, which the registry here doesn't serve: the one
// interface the given *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
