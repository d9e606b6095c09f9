/*
 * Callback that receives a BaseFragment reported as selected by its caller.
 */
package unnamed;

import com.valtaren.fragment.BaseFragment;

public interface FragmentSelectionListener {
    void onFragmentSelected(BaseFragment fragment);
}
