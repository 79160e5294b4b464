/*
 * Takes the board t, asks its current player for getSolaresEdificables, turns each street into one
 * text row, and calls edificar on the street whose row is selected. The solares list and the JList
 * rows are filled in the same loop order, so a row index picks the matching street. cargarSolares
 * must run after initComponents, because it fills jlstSolares, which initComponents creates.
 */
package galbelio;

import java.util.List;

/**
 * Lists the current player's streets that can be built on, and builds a house or hotel on the
 * chosen one. The list is read again after each build, since the even-building rule changes it.
 */
public class frmEdificar extends javax.swing.JDialog {
    private Tablero t;
    private List<Solar> solares;

    public frmEdificar(Tablero t) {
        // Modal, with t.formulario as its owner, so showing it blocks until Cerrar or the window's
        // close disposes it.
        super(t.formulario, true);
        this.t = t;
        initComponents();
        cargarSolares();
    }

    private void initComponents() {
        jlstSolares = new javax.swing.JList();
        jbtnEdificar = new javax.swing.JButton("Edificar");
        jbtnCerrar = new javax.swing.JButton("Cerrar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(t.getJugadorActual().getNombre() + ": edificar");

        jbtnEdificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEdificarActionPerformed(evt);
            }
        });
        jbtnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.JPanel jpBotones = new javax.swing.JPanel();
        jpBotones.add(jbtnEdificar);
        jpBotones.add(jbtnCerrar);
        getContentPane().add(new javax.swing.JScrollPane(jlstSolares), java.awt.BorderLayout.CENTER);
        getContentPane().add(jpBotones, java.awt.BorderLayout.SOUTH);
        setSize(400, 250);
    }

    private void cargarSolares() {
        solares = t.getJugadorActual().getSolaresEdificables();
        String[] nombres = new String[solares.size()];
        for (int i = 0; i < solares.size(); i++) {
            // Each row reads like "Name (1 casas, casa P €, hotel H €)", built from the street's
            // own getters.
            nombres[i] = solares.get(i).getDescripcion() + " (" + solares.get(i).getNCasas() + " casas, casa "
                    + solares.get(i).getPrecioCasa() + " €, hotel " + solares.get(i).getPrecioHotel() + " €)";
        }
        jlstSolares.setListData(nombres);
    }

    private void jbtnEdificarActionPerformed(java.awt.event.ActionEvent evt) {
        // An index of -1 means no row is selected, and the click does nothing. Any other index is
        // valid for solares, because both were filled by the same cargarSolares call.
        if (jlstSolares.getSelectedIndex() >= 0) {
            solares.get(jlstSolares.getSelectedIndex()).edificar();
            cargarSolares();
        }
    }

    public javax.swing.JList jlstSolares;
    public javax.swing.JButton jbtnEdificar;
    public javax.swing.JButton jbtnCerrar;
}
