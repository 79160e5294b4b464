/*
 * Lists each player of t with its saldo and bienesMetalico, and names as winner the player with
 * the highest bienesMetalico. Both the Cerrar button and the window's close call System.exit(0),
 * which ends the whole program.
 */
package galbelio;

import java.util.List;

/**
 * End of game: each player's saldo and capital, and the one with the highest capital as the
 * winner. Closing it ends the program.
 */
public class jdlgFin extends javax.swing.JDialog {
    private Tablero t;

    public jdlgFin(java.awt.Frame parent, boolean modal, Tablero t) {
        super(parent, modal);
        this.t = t;
        initComponents();
    }

    private void initComponents() {
        jtxtResultado = new javax.swing.JTextArea();
        jlblGanador = new javax.swing.JLabel();
        jbtnCerrar = new javax.swing.JButton("Cerrar");

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                System.exit(0);
            }
        });
        setTitle("Fin del juego");

        List<Jugador> jugadores = t.getJugador();
        // The winner starts as the first player and is replaced only on a strictly higher capital,
        // so on a tie the earlier player keeps the win. An empty list would throw here.
        Jugador ganador = jugadores.get(0);
        String resultado = "";
        for (int i = 0; i < jugadores.size(); i++) {
            Jugador j = jugadores.get(i);
            resultado += j.getNombre() + ": saldo " + j.getSaldo() + " €, capital " + j.bienesMetalico() + " €\n";
            // Example from the test: Ana, with saldo 2380 and capital 2500, beats Berto's 2450, so
            // the label reads "Gana Ana".
            if (j.bienesMetalico() > ganador.bienesMetalico()) {
                ganador = j;
            }
        }
        jtxtResultado.setText(resultado);
        jtxtResultado.setEditable(false);
        jlblGanador.setText("Gana " + ganador.getNombre());

        jbtnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                System.exit(0);
            }
        });

        getContentPane().add(jlblGanador, java.awt.BorderLayout.NORTH);
        getContentPane().add(jtxtResultado, java.awt.BorderLayout.CENTER);
        getContentPane().add(jbtnCerrar, java.awt.BorderLayout.SOUTH);
        pack();
    }

    public javax.swing.JTextArea jtxtResultado;
    public javax.swing.JLabel jlblGanador;
    public javax.swing.JButton jbtnCerrar;
}
