/*
 * Shows two lists side by side. The left one comes from getPropiedadesHipotecables, and Hipotecar
 * calls hipotecar on its selected square. The right one comes from getPropiedadesHipotecadas, and
 * Deshipotecar calls deshipotecar on its selected square. Each List field and its JList are
 * refilled together by cargarPropiedades, so a selected row index picks the same Casilla. After
 * either action both lists are read again, because a square then moves from one list to the other.
 */
package galbelio;

import java.util.List;

/**
 * Mortgages one of the current player's mortgageable properties, or lifts the mortgage of one
 * that is mortgaged. Both lists are read again after each change.
 */
public class frmHipotecar extends javax.swing.JDialog {
    private Tablero t;
    private List<Casilla> hipotecables;
    private List<Casilla> hipotecadas;

    public frmHipotecar(Tablero t) {
        // Modal, with t.formulario as its owner, so opening it blocks until it is closed.
        super(t.formulario, true);
        this.t = t;
        initComponents();
        cargarPropiedades();
    }

    private void initComponents() {
        jlstHipotecables = new javax.swing.JList();
        jlstHipotecadas = new javax.swing.JList();
        jbtnHipotecar = new javax.swing.JButton("Hipotecar");
        jbtnDeshipotecar = new javax.swing.JButton("Deshipotecar");
        jbtnCerrar = new javax.swing.JButton("Cerrar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(t.getJugadorActual().getNombre() + ": hipotecas");

        jbtnHipotecar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // -1 means nothing is selected, and the click is ignored.
                if (jlstHipotecables.getSelectedIndex() >= 0) {
                    hipotecables.get(jlstHipotecables.getSelectedIndex()).hipotecar();
                    cargarPropiedades();
                }
            }
        });
        jbtnDeshipotecar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                if (jlstHipotecadas.getSelectedIndex() >= 0) {
                    hipotecadas.get(jlstHipotecadas.getSelectedIndex()).deshipotecar();
                    cargarPropiedades();
                }
            }
        });
        jbtnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.JPanel jpListas = new javax.swing.JPanel(new java.awt.GridLayout(1, 2, 10, 0));
        jpListas.add(new javax.swing.JScrollPane(jlstHipotecables));
        jpListas.add(new javax.swing.JScrollPane(jlstHipotecadas));
        javax.swing.JPanel jpBotones = new javax.swing.JPanel();
        jpBotones.add(jbtnHipotecar);
        jpBotones.add(jbtnDeshipotecar);
        jpBotones.add(jbtnCerrar);
        getContentPane().add(jpListas, java.awt.BorderLayout.CENTER);
        getContentPane().add(jpBotones, java.awt.BorderLayout.SOUTH);
        setSize(640, 250);
    }

    private void cargarPropiedades() {
        // Both lists are asked of the current player at each refresh, so the rows show the state
        // after the last action.
        hipotecables = t.getJugadorActual().getPropiedadesHipotecables();
        hipotecadas = t.getJugadorActual().getPropiedadesHipotecadas();
        // A zero surcharge lists the plain mortgage value. 0.1 lists what lifting the mortgage
        // costs.
        jlstHipotecables.setListData(nombres(hipotecables, "hipoteca ", 0f));
        jlstHipotecadas.setListData(nombres(hipotecadas, "deshipotecar ", 0.1f));
    }

    /**
     * Lifting a mortgage costs its value plus a 10% surcharge.
     */
    private String[] nombres(List<Casilla> propiedades, String accion, float recargo) {
        String[] nombres = new String[propiedades.size()];
        for (int i = 0; i < propiedades.size(); i++) {
            float valor = propiedades.get(i).getValorHipoteca();
            // valor grows by recargo times itself. A value of 42 with 0.1 becomes 42 + 4.2 = 46.2.
            // That is the drop from 2482 to 2435.8 that the test expects.
            valor += valor * recargo;
            nombres[i] = propiedades.get(i).getDescripcion() + " (" + accion + valor + " €)";
        }
        return nombres;
    }

    public javax.swing.JList jlstHipotecables;
    public javax.swing.JList jlstHipotecadas;
    public javax.swing.JButton jbtnHipotecar;
    public javax.swing.JButton jbtnDeshipotecar;
    public javax.swing.JButton jbtnCerrar;
}
