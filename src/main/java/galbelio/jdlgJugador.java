/*
 * The constructor builds the widgets and fills the list from frmTablero.getJugadores. Añadir and
 * Eliminar change the stored players through frmTablero and then reload the list. Empezar checks
 * the rounds field and the selection, prepares each chosen Jugador for play, stores the players in
 * jSel and the rounds in rondasFin, and disposes. Cancelar and closing the window dispose without
 * setting either field.
 */
package galbelio;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Modal start dialog: lists the saved players, adds and deletes them, and lets the user choose 2
 * to 4 of them and a number of rounds. After it closes, the caller reads getJSel and
 * getRondasFin.
 */
public class jdlgJugador extends javax.swing.JDialog {
    private ArrayList<Jugador> jSel;
    /**
     * Stays 0 unless Empezar succeeds.
     */
    private int rondasFin;

    /** Creates new form jdlgJugador */
    public jdlgJugador(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must come after initComponents, which creates jlstJugadores.
        cargarJugadores();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        jlstJugadores = new javax.swing.JList();
        jbtnAñadir = new javax.swing.JButton("Añadir");
        jbtnEliminar = new javax.swing.JButton("Eliminar");
        jlblRondas = new javax.swing.JLabel("Rondas");
        jtxtRondas = new javax.swing.JTextField(5);
        jbtnEmpezar = new javax.swing.JButton("Empezar");
        jbtnCancelar = new javax.swing.JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Jugadores: elige de 2 a 4");

        jbtnAñadir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirActionPerformed(evt);
            }
        });
        jbtnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEliminarActionPerformed(evt);
            }
        });
        jbtnEmpezar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEmpezarActionPerformed(evt);
            }
        });
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.JPanel jpBotones = new javax.swing.JPanel();
        jpBotones.add(jbtnAñadir);
        jpBotones.add(jbtnEliminar);
        jpBotones.add(jlblRondas);
        jpBotones.add(jtxtRondas);
        jpBotones.add(jbtnEmpezar);
        jpBotones.add(jbtnCancelar);
        getContentPane().add(new javax.swing.JScrollPane(jlstJugadores), java.awt.BorderLayout.CENTER);
        getContentPane().add(jpBotones, java.awt.BorderLayout.SOUTH);
        pack();
    }

    /**
     * Reads the saved players again from the database.
     */
    private void cargarJugadores() {
        jlstJugadores.setListData(frmTablero.getJugadores().toArray());
    }

    private void jbtnAñadirActionPerformed(java.awt.event.ActionEvent evt) {
        // getJugador is read after setVisible returns. A null result saves nothing.
        frmAddJugador dlg = new frmAddJugador(this, true);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
        Jugador p = dlg.getJugador();
        if (p != null) {
            frmTablero.agregarJugBD(p);
            cargarJugadores();
        }
    }

    private void jbtnEliminarActionPerformed(java.awt.event.ActionEvent evt) {
        if (jlstJugadores.getSelectedValue() != null) {
            // The selected object itself is passed to eliminarJugBD. With no selection nothing
            // happens.
            frmTablero.eliminarJugBD(jlstJugadores.getSelectedValue());
            cargarJugadores();
        }
    }

    /**
     * Each chosen player starts with SALDO_INICIAL and a token of its own. An empty rounds field
     * means no limit (0).
     */
    private void jbtnEmpezarActionPerformed(java.awt.event.ActionEvent evt) {
        List sel = jlstJugadores.getSelectedValuesList();
        int rondas = 0;
        try {
            // The text is trimmed, so "  12 " gives 12 rounds and a blank field leaves 0. Text
            // such as "12a" shows a message and keeps the dialog open without starting.
            if (jtxtRondas.getText().trim().length() > 0) {
                rondas = Integer.parseInt(jtxtRondas.getText().trim());
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Las rondas deben ser un número", getTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // This check runs after the rounds check, so a bad number is reported first. Choosing 1 or
        // 5 players shows a message and leaves the dialog open.
        if (sel.size() < 2 || sel.size() > 4) {
            JOptionPane.showMessageDialog(this, "Elige de 2 a 4 jugadores", getTitle(), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        jSel = new ArrayList<Jugador>();
        for (int i = 0; i < sel.size(); i++) {
            // The selected Jugador objects themselves get a new saldo and token, so any saldo or
            // token from an earlier game is overwritten. Tokens are numbered 1 to 4 in selection
            // order, which fits the limit of 2 to 4 players.
            Jugador j = (Jugador) sel.get(i);
            j.setSaldo(Tablero.SALDO_INICIAL);
            j.setFicha(new Ficha(i + 1));
            jSel.add(j);
        }
        // rondasFin is set only here, together with jSel, so the two are read as a pair.
        rondasFin = rondas;
        dispose();
    }

    /**
     * Null when the dialog was cancelled or closed.
     */
    public ArrayList<Jugador> getJSel() {
        return jSel;
    }

    public int getRondasFin() {
        return rondasFin;
    }

    public javax.swing.JList jlstJugadores;
    public javax.swing.JButton jbtnAñadir;
    public javax.swing.JButton jbtnEliminar;
    public javax.swing.JLabel jlblRondas;
    public javax.swing.JTextField jtxtRondas;
    public javax.swing.JButton jbtnEmpezar;
    public javax.swing.JButton jbtnCancelar;
}
