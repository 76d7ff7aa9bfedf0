// What is done to each container and each control of a window as the window walks them.
package fr.pcsoft.wdjava.framework.ihm;

interface ScreenVisitor
{
	void onContainer(ScreenFileMapper container);

	void onControl(ControlBase ctrl);
}
