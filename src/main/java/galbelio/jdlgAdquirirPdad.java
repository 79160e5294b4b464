/*
 * Shows the description and purchase price of the square where the current player stands. On
 * Comprar it hands the purchase to the player's comprar and then closes. No comprar and the
 * window's close both simply dispose it, so nothing is bought.
 */
package galbelio;

/**
 * Modal dialog that offers the current player the square where it stands, at its price.
 */
public class jdlgAdquirirPdad extends javax.swing.JDialog {
    private Tablero t;

    public jdlgAdquirirPdad(Tablero t, java.awt.Frame parent, boolean modal) {
        // The parent and the modality come from the caller, unlike the edit dialogs, which use
        // t.formulario and true.
        super(parent, modal);
        this.t = t;
        initComponents();
    }

    private void initComponents() {
        // The square is read only once, while the dialog is built, so the dialog must be created
        // after the player has moved onto the square it offers.
        Casilla c = t.getJugadorActual().getPosicion();
        jlblCasilla = new javax.swing.JLabel(c.getDescripcion());
        jlblPrecio = new javax.swing.JLabel("Precio: " + c.getPrecioCompra() + " €");
        jbtnComprar = new javax.swing.JButton("Comprar");
        jbtnNoComprar = new javax.swing.JButton("No comprar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(t.getJugadorActual().getNombre() + ": ¿comprar?");

        jbtnComprar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnComprarActionPerformed(evt);
            }
        });
        jbtnNoComprar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        getContentPane().setLayout(new java.awt.GridLayout(2, 2, 10, 10));
        getContentPane().add(jlblCasilla);
        getContentPane().add(jlblPrecio);
        getContentPane().add(jbtnComprar);
        getContentPane().add(jbtnNoComprar);
        pack();
    }

    /**
     * comprar buys nothing when the balance is short.
     */
    private void jbtnComprarActionPerformed(java.awt.event.ActionEvent evt) {
        // dispose follows in every case, so a purchase that buys nothing also closes the dialog.
        t.getJugadorActual().comprar();
        dispose();
    }

    public javax.swing.JLabel jlblCasilla;
    public javax.swing.JLabel jlblPrecio;
    public javax.swing.JButton jbtnComprar;
    public javax.swing.JButton jbtnNoComprar;
}
