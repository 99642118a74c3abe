/*
 * Declares a two-method contract for showing and hiding a view.
 */
package fentavan.unpdsb.View.expandTableView.view;

public interface ViewBaseAction {
	public void show();

	public void hide();
}
