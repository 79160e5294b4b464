/*
 * Reads getSolaresConstruidos from the current player and shows each street with its house count.
 * It passes the selected Solar to the player's venderConstruccion, which carries out the sale and
 * its payment. The Solar list and the JList rows are filled in the same loop order, so a row index
 * picks its street. initComponents must run before cargarSolares, because cargarSolares fills
 * jlstSolares.
 */
package galbelio;

import java.util.List;

/**
 * Lists the current player's streets with buildings, and sells a house or hotel of the chosen one
 * for half its price. The list is read again after each sale.
 */
public class frmVender extends javax.swing.JDialog {
    private Tablero t;
    private List<Solar> solares;

    public frmVender(Tablero t) {
        // Modal, with t.formulario as its owner, so showing it blocks until it is closed.
        super(t.formulario, true);
        this.t = t;
        initComponents();
        cargarSolares();
    }

    private void initComponents() {
        jlstSolares = new javax.swing.JList();
        jbtnVender = new javax.swing.JButton("Vender");
        jbtnCerrar = new javax.swing.JButton("Cerrar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(t.getJugadorActual().getNombre() + ": vender edificios");

        jbtnVender.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnVenderActionPerformed(evt);
            }
        });
        jbtnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.JPanel jpBotones = new javax.swing.JPanel();
        jpBotones.add(jbtnVender);
        jpBotones.add(jbtnCerrar);
        getContentPane().add(new javax.swing.JScrollPane(jlstSolares), java.awt.BorderLayout.CENTER);
        getContentPane().add(jpBotones, java.awt.BorderLayout.SOUTH);
        setSize(400, 250);
    }

    private void cargarSolares() {
        // The list is read again at each refresh. In the test, two one-house streets become one
        // row after a sale.
        solares = t.getJugadorActual().getSolaresConstruidos();
        String[] nombres = new String[solares.size()];
        for (int i = 0; i < solares.size(); i++) {
            nombres[i] = solares.get(i).getDescripcion() + " (" + solares.get(i).getNCasas() + " casas)";
        }
        jlstSolares.setListData(nombres);
    }

    private void jbtnVenderActionPerformed(java.awt.event.ActionEvent evt) {
        // -1 means no row is chosen, and nothing is sold.
        if (jlstSolares.getSelectedIndex() >= 0) {
            t.getJugadorActual().venderConstruccion(solares.get(jlstSolares.getSelectedIndex()));
            cargarSolares();
        }
    }

    public javax.swing.JList jlstSolares;
    public javax.swing.JButton jbtnVender;
    public javax.swing.JButton jbtnCerrar;
}
