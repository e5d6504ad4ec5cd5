package wannabe.realistic;

/** what a BRDF model change calls back on the viewer that shows it */
public interface BRDFViewer 
{
	/** redraw the plot with the model in use */
	public void paintComponent();

	/** refresh the status of the models panel */
	public void setStatusText();
}
