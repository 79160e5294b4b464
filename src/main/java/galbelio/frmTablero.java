/*
 * Runs the main game window of a board game: a Tablero canvas drawn over the left-hand area, a
 * panel per player, a panel with details of the current player's square, and buttons to roll,
 * build, mortgage, sell and trade. main collects players through jdlgJugador, builds the Tablero,
 * registers this frame as an Observer of each Jugador and puts every player on the square named
 * "SALIDA". The roll button's own caption holds the turn state: "Tirar Dados" calls tirar,
 * "Siguiente..." calls siguiente, and each click sets the caption for the next one. Whenever a
 * Jugador notifies, update repaints the canvas and actualizaEtiquetas rebuilds every label from
 * the board's current player. The static persistence helpers share one EntityManagerFactory,
 * created when the class loads, and open a new EntityManager and transaction on each call to
 * insert, merge, delete or list Jugador rows.
 */
package galbelio;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Implements java.util.Observer so that each Jugador it is registered with in main can push state
 * changes, which reach update and refresh the whole display.
 */
public class frmTablero extends javax.swing.JFrame implements Observer{
    // Constantes de la clase, que se corresponden a las medidas del tablero.
    private static EntityManagerFactory emf = Persistence.createEntityManagerFactory("mv_uhupoly_v02PU");
    /**
     * Width and height in pixels for the board canvas; the constructor passes them to setBounds,
     * which places the canvas with absolute bounds at the content pane's top-left corner.
     */
    public static final int ANCHO_TABLERO = 610;
    public static final int ALTO_TABLERO = 610;
    public static final float SALDO_INICIAL = 2500.0f;
    /**
     * Static, so all frmTablero instances share one board and each constructor call replaces it;
     * the button handlers, actualizaEtiquetas and update all reach the game state only through
     * this reference.
     */
    public static Tablero CanvasTablero;
    /**
     * Builds the Swing components, then lays the given board canvas on top of them. The board must
     * already hold its players, because later handlers ask it for the current player without null
     * checks.
     */
    public frmTablero(Tablero inv) {
        // Has to run first: it creates jpTablero, jpCasilla and jbtnTirar, which the next lines
        // use, and installs the layout that the canvas is then added over.
        initComponents();
        CanvasTablero=inv;
        // After this line the jpTablero field refers to the content pane, not to the placeholder
        // panel that initComponents put in the layout; the placeholder stays in the layout and
        // keeps the board area reserved.
        this.jpTablero = (JPanel) this.getContentPane(); //Captura el formulario
        jpTablero.add(CanvasTablero, 0); // agrega el objeto al formulario, encima del resto
        // The content pane is managed by GroupLayout, so these absolute bounds only hold as long
        // as the layout does not reposition the canvas; 610 by 610 covers the 575 by 609
        // placeholder area at the top-left.
        inv.setBounds(0,
                0,
                ANCHO_TABLERO,
                ALTO_TABLERO);
        inv.setVisible (true);
        // The square-details panel is hidden until the first roll; the roll handler shows it and
        // the "Siguiente..." branch hides it again for the next player.
        jpCasilla.setVisible(false);
        // The caption must be exactly "Tirar Dados", because jbtnTirarActionPerformed chooses its
        // action by comparing this text. initComponents sets "Tirar Dado", which matches neither
        // case, so without this line the first click would do nothing.
        jbtnTirar.setText("Tirar Dados");
        // Gives the board a back-reference to this frame, so board code can reach the form that
        // displays it.
        CanvasTablero.formulario=this;
    }
    /**
     * Creates every component and nests them with the org.jdesktop.layout GroupLayout. The left
     * column holds the board placeholder above the current-player panel. The right column holds
     * the four small player panels, the square-details panel and the dice panel.
     */
    private void initComponents() {

        jpTablero = new javax.swing.JPanel();
        jpDados = new javax.swing.JPanel();
        jlblRonda = new javax.swing.JLabel();
        jbtnTirar = new javax.swing.JButton();
        jpCasilla = new javax.swing.JPanel();
        jpCasillaDet = new javax.swing.JPanel();
        jlblPropietario = new javax.swing.JLabel();
        jlblCasilla = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jtxtDetalle = new javax.swing.JTextArea();
        jpJugador = new javax.swing.JPanel();
        jlblJugador = new javax.swing.JLabel();
        jlblSaldoEtiq = new javax.swing.JLabel();
        jlblSaldo = new javax.swing.JLabel();
        jlblPosicionEtiq = new javax.swing.JLabel();
        jlblPosicion = new javax.swing.JLabel();
        jbtEdificar = new javax.swing.JButton();
        jbtHipotecar = new javax.swing.JButton();
        jbtnVender = new javax.swing.JButton();
        jbtnTrato = new javax.swing.JButton();
        jlblLogoJug = new javax.swing.JLabel();
        jpJugadores = new javax.swing.JPanel();
        jpJ3 = new javax.swing.JPanel();
        jlblImageJ3 = new javax.swing.JLabel();
        jlblnombreJ3 = new javax.swing.JLabel();
        jlblSaldoJ3 = new javax.swing.JLabel();
        jpJ1 = new javax.swing.JPanel();
        jlblImageJ1 = new javax.swing.JLabel();
        jlblnombreJ1 = new javax.swing.JLabel();
        jlblSaldoJ1 = new javax.swing.JLabel();
        jpJ4 = new javax.swing.JPanel();
        jlblImageJ4 = new javax.swing.JLabel();
        jlblnombreJ4 = new javax.swing.JLabel();
        jlblSaldoJ4 = new javax.swing.JLabel();
        jpJ2 = new javax.swing.JPanel();
        jlblImageJ2 = new javax.swing.JLabel();
        jlblnombreJ2 = new javax.swing.JLabel();
        jlblSaldoJ2 = new javax.swing.JLabel();

        // Closing this window ends the whole application, because EXIT_ON_CLOSE exits the JVM
        // rather than only disposing the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("UHUPoly microvenus by \u00ae"+"Juan Ejemplo Prueba");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        // jpTablero has no children and only reserves a 575 by 609 area that the canvas added in
        // the constructor is drawn over.
        org.jdesktop.layout.GroupLayout jpTableroLayout = new org.jdesktop.layout.GroupLayout(jpTablero);
        jpTablero.setLayout(jpTableroLayout);
        jpTableroLayout.setHorizontalGroup(
            jpTableroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 575, Short.MAX_VALUE)
        );
        jpTableroLayout.setVerticalGroup(
            jpTableroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 609, Short.MAX_VALUE)
        );

        jpDados.setAutoscrolls(true);

        jlblRonda.setFont(new java.awt.Font("Tahoma", 1, 14));
        jlblRonda.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        // Large bold font for the single roll/next button; its caption is set here and changed
        // again in the constructor and the roll handler.
        jbtnTirar.setFont(new java.awt.Font("Tahoma", 1, 18));
        jbtnTirar.setText("Tirar Dado");
        // Every click goes to jbtnTirarActionPerformed, which reads the caption to decide whether
        // to roll or to pass the turn.
        jbtnTirar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnTirarActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jpDadosLayout = new org.jdesktop.layout.GroupLayout(jpDados);
        jpDados.setLayout(jpDadosLayout);
        jpDadosLayout.setHorizontalGroup(
            jpDadosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpDadosLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpDadosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jpDadosLayout.createSequentialGroup()
                        .add(jlblRonda, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jpDadosLayout.createSequentialGroup()
                        .add(jbtnTirar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 174, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(27, 27, 27))))
        );
        jpDadosLayout.setVerticalGroup(
            jpDadosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jpDadosLayout.createSequentialGroup()
                .addContainerGap(15, Short.MAX_VALUE)
                .add(jlblRonda, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jbtnTirar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 54, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10))
        );

        jpCasilla.setAutoscrolls(true);
        // Focus can move to this panel without first running an InputVerifier on the component
        // that currently holds focus.
        jpCasilla.setVerifyInputWhenFocusTarget(false);

        jpCasillaDet.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        jtxtDetalle.setColumns(20);
        // Read-only: the text area only shows square details written by actualizaEtiquetas.
        jtxtDetalle.setEditable(false);
        // Monospaced bold text, so the detail lines written with leading spaces in
        // actualizaEtiquetas line up in columns.
        jtxtDetalle.setFont(new java.awt.Font("Monospaced", 1, 13));
        jtxtDetalle.setRows(5);
        jScrollPane3.setViewportView(jtxtDetalle);

        org.jdesktop.layout.GroupLayout jpCasillaDetLayout = new org.jdesktop.layout.GroupLayout(jpCasillaDet);
        jpCasillaDet.setLayout(jpCasillaDetLayout);
        jpCasillaDetLayout.setHorizontalGroup(
            jpCasillaDetLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jpCasillaDetLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpCasillaDetLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jlblCasilla, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jlblPropietario, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 217, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jpCasillaDetLayout.setVerticalGroup(
            jpCasillaDetLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpCasillaDetLayout.createSequentialGroup()
                .addContainerGap()
                .add(jlblCasilla, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jlblPropietario, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout jpCasillaLayout = new org.jdesktop.layout.GroupLayout(jpCasilla);
        jpCasilla.setLayout(jpCasillaLayout);
        jpCasillaLayout.setHorizontalGroup(
            jpCasillaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpCasillaLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpCasillaDet, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpCasillaLayout.setVerticalGroup(
            jpCasillaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jpCasillaLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpCasillaDet, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The 4-pixel black border marks the panel of the player whose turn it is, as against the
        // 1-pixel borders of the player list panels.
        jpJugador.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 4));
        jpJugador.setAutoscrolls(true);

        jlblJugador.setFont(new java.awt.Font("Tahoma", 1, 16));

        jlblSaldoEtiq.setText("Saldo");

        jlblPosicionEtiq.setText("Posición actual ");

        jbtEdificar.setText("Edificar");
        jbtEdificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtEdificarActionPerformed(evt);
            }
        });

        jbtHipotecar.setText("Hipotecas");
        jbtHipotecar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtHipotecarActionPerformed(evt);
            }
        });

        jbtnVender.setText("Vender");
        jbtnVender.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnVenderActionPerformed(evt);
            }
        });

        jbtnTrato.setText("Iniciar trato...");
        jbtnTrato.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnTratoActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jpJugadorLayout = new org.jdesktop.layout.GroupLayout(jpJugador);
        jpJugador.setLayout(jpJugadorLayout);
        jpJugadorLayout.setHorizontalGroup(
            jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJugadorLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jbtEdificar)
                    .add(jpJugadorLayout.createSequentialGroup()
                        .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jpJugadorLayout.createSequentialGroup()
                                .add(142, 142, 142)
                                .add(jbtHipotecar)
                                .add(40, 40, 40)
                                .add(jbtnVender))
                            .add(jlblJugador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 152, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(jpJugadorLayout.createSequentialGroup()
                                    .add(jlblPosicionEtiq)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                    .add(jlblPosicion, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(org.jdesktop.layout.GroupLayout.LEADING, jpJugadorLayout.createSequentialGroup()
                                    .add(jlblSaldoEtiq)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(jlblSaldo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 440, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .add(33, 33, 33)
                        .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jbtnTrato)
                            .add(jlblLogoJug, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 62, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(29, Short.MAX_VALUE))
        );

        // Gives the four action buttons the same width, so the row stays even whatever their
        // captions' lengths.
        jpJugadorLayout.linkSize(new java.awt.Component[] {jbtEdificar, jbtHipotecar, jbtnTrato, jbtnVender}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jpJugadorLayout.setVerticalGroup(
            jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJugadorLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jpJugadorLayout.createSequentialGroup()
                        .add(jlblJugador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(jlblSaldo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                            .add(jlblSaldoEtiq))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jlblPosicionEtiq)
                            .add(jlblPosicion, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(15, 15, 15))
                    .add(jpJugadorLayout.createSequentialGroup()
                        .add(jlblLogoJug, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)))
                .add(jpJugadorLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jbtHipotecar)
                    .add(jbtnVender)
                    .add(jbtnTrato)
                    .add(jbtEdificar))
                .addContainerGap())
        );

        // Gives Hipotecas, Vender and Iniciar trato the same height; Edificar is not in this
        // vertical link, only in the horizontal one above.
        jpJugadorLayout.linkSize(new java.awt.Component[] {jbtHipotecar, jbtnTrato, jbtnVender}, org.jdesktop.layout.GroupLayout.VERTICAL);

        jpJ3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout jpJ3Layout = new org.jdesktop.layout.GroupLayout(jpJ3);
        jpJ3.setLayout(jpJ3Layout);
        jpJ3Layout.setHorizontalGroup(
            jpJ3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jlblImageJ3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jlblSaldoJ3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                    .add(jlblnombreJ3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpJ3Layout.setVerticalGroup(
            jpJ3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jpJ3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jlblImageJ3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(jpJ3Layout.createSequentialGroup()
                        .add(jlblnombreJ3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jlblSaldoJ3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jpJ1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout jpJ1Layout = new org.jdesktop.layout.GroupLayout(jpJ1);
        jpJ1.setLayout(jpJ1Layout);
        jpJ1Layout.setHorizontalGroup(
            jpJ1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jlblImageJ1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jlblSaldoJ1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                    .add(jlblnombreJ1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpJ1Layout.setVerticalGroup(
            jpJ1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jpJ1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jlblImageJ1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(jpJ1Layout.createSequentialGroup()
                        .add(jlblnombreJ1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jlblSaldoJ1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jpJ4.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout jpJ4Layout = new org.jdesktop.layout.GroupLayout(jpJ4);
        jpJ4.setLayout(jpJ4Layout);
        jpJ4Layout.setHorizontalGroup(
            jpJ4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jlblImageJ4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jlblSaldoJ4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                    .add(jlblnombreJ4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpJ4Layout.setVerticalGroup(
            jpJ4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jpJ4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jlblImageJ4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                    .add(jpJ4Layout.createSequentialGroup()
                        .add(jlblnombreJ4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jlblSaldoJ4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(19, 19, 19))
        );

        jpJ2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        org.jdesktop.layout.GroupLayout jpJ2Layout = new org.jdesktop.layout.GroupLayout(jpJ2);
        jpJ2.setLayout(jpJ2Layout);
        jpJ2Layout.setHorizontalGroup(
            jpJ2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jlblImageJ2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jlblSaldoJ2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                    .add(jlblnombreJ2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpJ2Layout.setVerticalGroup(
            jpJ2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJ2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jpJ2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jlblImageJ2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(jpJ2Layout.createSequentialGroup()
                        .add(jlblnombreJ2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jlblSaldoJ2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout jpJugadoresLayout = new org.jdesktop.layout.GroupLayout(jpJugadores);
        jpJugadores.setLayout(jpJugadoresLayout);
        jpJugadoresLayout.setHorizontalGroup(
            jpJugadoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJugadoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(jpJugadoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jpJ1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jpJ2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jpJ3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jpJ4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jpJugadoresLayout.setVerticalGroup(
            jpJugadoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jpJugadoresLayout.createSequentialGroup()
                .add(jpJ1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jpJ4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // Forces the four player summary panels to the same height; jpJ4's vertical group differs
        // slightly (a 19-pixel bottom gap), and this link keeps the list even.
        jpJugadoresLayout.linkSize(new java.awt.Component[] {jpJ1, jpJ2, jpJ3, jpJ4}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The content pane's own layout: a left column with the board placeholder over jpJugador,
        // and a right column with jpJugadores, then jpCasilla, then jpDados, offset 11 pixels.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jpTablero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jpJugador, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jpJugadores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jpCasilla, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(11, 11, 11)
                        .add(jpDados, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jpJugadores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jpCasilla, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jpDados, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(jpTablero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jpJugador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes of the nested layouts; the canvas is added after
        // this, in the constructor, and does not change the computed size.
        pack();
    }
	/**
	 * Drives a turn from one button. With the caption "Tirar Dados" it rolls; with "Siguiente..."
	 * it passes the turn, checks for game end and shows the jail dialog when needed. The caption
	 * left behind decides what the next click does.
	 */
	private void jbtnTirarActionPerformed(java.awt.event.ActionEvent evt) {
            // Taken before tirar is called, so the dobles and jail checks below read the state of
            // the player who has just rolled, even if the board moves on to another player.
            Jugador j=CanvasTablero.getJugadorActual();
            // Stays 0 for any other caption, in which case neither case runs and the click has no
            // effect.
            int opcion=0;
            if (this.jbtnTirar.getText().compareTo("Tirar Dados")==0){
               opcion=1;
            }
            if (this.jbtnTirar.getText().compareTo("Siguiente...")==0){
               opcion=2;
            }
            switch (opcion) {
                case 1: {
                    //Tirar
                    CanvasTablero.tirar();
                    // Ends the roll phase when the player threw no doubles or ended up in jail;
                    // otherwise the caption stays "Tirar Dados" and the same player rolls again,
                    // since siguiente is not called. With getDobles() 0, the next click passes the
                    // turn; with getDobles() 1 and not jailed, the next click rolls again.
                    if ((j.getDobles()==0)||(j.isEncarcelado())){
                         this.jbtnTirar.setText("Siguiente...");
                         this.jpCasilla.setVisible(true);
                    }else{
                         this.jbtnTirar.setText("Tirar Dados");
                         this.jpCasilla.setVisible(true);
                    }
                    
                    break;
                }
                case 2:   {
                    //Siguiente
                    CanvasTablero.siguiente();
                    // Once the board reports the end, the frame is hidden and the result dialog
                    // takes over; the return leaves actualizaEtiquetas and the jail check unrun
                    // for that click.
                    if (CanvasTablero.isFin()) {
                        //Si se ha cumplido la condición de fin de juego
                        this.setVisible(false); //Cierra la ventana
                        //Crea una ventana de diálogo que contendrá el resultado
                        jdlgFin dlg = new jdlgFin(this, true, CanvasTablero);
                        //Centra el diálogo con respecto al formulario
                        dlg.setLocationRelativeTo(this);
                        dlg.setVisible(true);
                        return;
                     }
                     //Si el juego continua, mostramos si el jugador actual está encarcelado
                    actualizaEtiquetas();
                    // Checked after the labels are refreshed, so the jail dialog opens over a
                    // display that already shows the new player.
                    if (CanvasTablero.getJugadorActual().isEncarcelado() ) {
                       //Mostrar el diálogo cárcel
                       jdlgCarcel dlg = new jdlgCarcel(this, true, CanvasTablero);
                        //Centra el diálogo con respecto al formulario
                       dlg.setLocationRelativeTo(this);
                       dlg.setVisible(true);
                       // A jailed player does not get "Tirar Dados"; the caption stays on
                       // "Siguiente..." so the next click passes the turn again, and the square
                       // panel stays visible.
                       jbtnTirar.setText("Siguiente...");
                    }else{
                       
                      // A free player starts the turn with the roll caption, and the square panel
                      // is hidden until they roll.
                      this.jbtnTirar.setText("Tirar Dados");
                      this.jpCasilla.setVisible(false);
                    
                    }
                    break;
                }
            }
    }                                            
	/**
	 * Opens frmEdificar only when the current player has at least one buildable lot. Otherwise it
	 * shows one of two messages, picked by whether the player holds any monopoly, so the text
	 * tells apart "no monopoly at all" from "monopoly but nothing buildable now".
	 */
	private void jbtEdificarActionPerformed(java.awt.event.ActionEvent evt) {
            Jugador j=CanvasTablero.getJugadorActual();
            if (!j.getSolaresEdificables().isEmpty()){
               //cuadro de dialogo enseñando propiedades con solares edificables
               frmEdificar form= new frmEdificar(CanvasTablero);
               form.setLocationRelativeTo(this);
               form.setVisible(true);
            }else{
                // A non-empty monopoly list with no buildable lots gives the short message; an
                // empty one adds the reason "porque no tienes monopolio".
                if (j.getMonopolioSolares().size()>0){//Tiene monopolios
                   String mens = "No puedes Edificar";
                   String tit =j.getNombre();
                   JOptionPane.showMessageDialog(null,mens,tit,JOptionPane.INFORMATION_MESSAGE);
                }else{
                   String mens = "No puedes Edificar,\n" +
                                 "porque no tienes monopolio";
                   String tit =j.getNombre();
                   JOptionPane.showMessageDialog(null,mens,tit,JOptionPane.INFORMATION_MESSAGE);
                }
            }
    }                                            

	/**
	 * frmHipotecar handles both mortgaging and paying off mortgages, so it opens when either list
	 * is non-empty; only a player with neither gets the message.
	 */
	private void jbtHipotecarActionPerformed(java.awt.event.ActionEvent evt) {
            Jugador j=CanvasTablero.getJugadorActual();
            
            if ((!j.getPropiedadesHipotecables().isEmpty())||
                (!j.getPropiedadesHipotecadas().isEmpty())){
                //cuadro de dialogo enseñando propiedades para hipotecar
                frmHipotecar form= new frmHipotecar(CanvasTablero);
                form.setLocationRelativeTo(this);
                form.setVisible(true);
            }else{   
                   String mens = "No puedes Hipotecar / Deshipotecar" ;
                   String tit =j.getNombre();
                   JOptionPane.showMessageDialog(null,mens,tit,JOptionPane.INFORMATION_MESSAGE);
            }
    }                                            
    /**
     * Opens frmVender only when the player has lots with buildings on them. Otherwise it explains
     * why, with the wording picked by whether the player holds a monopoly.
     */
    private void jbtnVenderActionPerformed(java.awt.event.ActionEvent evt) {                                           
            Jugador j=CanvasTablero.getJugadorActual();
            if ((!j.getSolaresConstruidos().isEmpty())){
                //cuadro de dialogo enseñando propiedades para Vender
                frmVender form= new frmVender(CanvasTablero);
                form.setLocationRelativeTo(this);
                form.setVisible(true);
            }else{
                // Holding a monopoly but nothing built gives "porque no tienes edificios"; no
                // monopoly at all gives the plain "No puedes Vender".
                if (j.getMonopolioSolares().size()>0){ //Tiene monopolios
                   String mens = "No puedes Vender,\n"+
                                 "porque no tienes edificios";
                   String tit =j.getNombre();
                   JOptionPane.showMessageDialog(null,mens,tit,JOptionPane.INFORMATION_MESSAGE);
                }else{
                   String mens = "No puedes Vender";
                   String tit =j.getNombre();
                   JOptionPane.showMessageDialog(null,mens,tit,JOptionPane.INFORMATION_MESSAGE);
                }
            }
    }                                          
    /**
     * Runs a trade as three input dialogs in a row (property, buyer, price) and then calls
     * venderPropiedadA. Cancelling any dialog returns null, which skips the ones after it and ends
     * the method at the precio check.
     */
    private void jbtnTratoActionPerformed(java.awt.event.ActionEvent evt) {                                          
            Jugador j=CanvasTablero.getJugadorActual();
            List<Casilla> vendibles=j.getPropiedadesVendibles();
            // Returning here keeps the property dialog from being built with an empty array, since
            // nombres[0] is used below as the default selection.
            if (vendibles.isEmpty()){
                JOptionPane.showMessageDialog(null,"No tienes propiedades para vender",j.getNombre(),JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            Object[] nombres=new Object[vendibles.size()];
            // The dialog offers the descriptions, so the chosen value is a description string that
            // getPropiedad turns back into the Casilla at the sale step.
            for (int i=0;i<vendibles.size();i++) nombres[i]=vendibles.get(i).getDescripcion();
            // A new ArrayList copy, so trimming the buyer choices does not alter the board's own
            // list of players.
            ArrayList<Jugador> compradores=new ArrayList<Jugador>(CanvasTablero.getJugador());
            // Drops the current player from the copy so a player cannot pick themself as the
            // buyer.
            compradores.remove(CanvasTablero.getIndexJugadorActual());
            // With an array of selection values, JOptionPane returns the chosen element itself, or
            // null when the dialog is cancelled or closed.
            Object prop=JOptionPane.showInputDialog(this,"Propiedad a vender",j.getNombre(),JOptionPane.QUESTION_MESSAGE,null,nombres,nombres[0]);
            // The buyers are offered as the Jugador objects themselves, shown through their
            // toString, so the selection can be cast straight back to Jugador below.
            Object comprador=(prop==null) ? null : JOptionPane.showInputDialog(this,"Comprador",j.getNombre(),JOptionPane.QUESTION_MESSAGE,null,compradores.toArray(),compradores.get(0));
            String precio=(comprador==null) ? null : JOptionPane.showInputDialog(this,"Precio",j.getNombre(),JOptionPane.QUESTION_MESSAGE);
            // A null here covers a cancel in any of the three dialogs, because each earlier null
            // forces the later values to null.
            if (precio==null) return;
            try {
                // Float.parseFloat accepts "150" or "150.5" but throws for "150,5" or "abc", which
                // the catch below turns into a message. Only that exception is caught; anything
                // thrown by venderPropiedadA itself propagates.
                j.venderPropiedadA(j.getPropiedad((String)prop),Float.parseFloat(precio),(Jugador)comprador);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null,"El precio debe ser un número",j.getNombre(),JOptionPane.INFORMATION_MESSAGE);
            }
    }  
    /**
     * Rebuilds every label from the board's current state: the player list panels, the round
     * counter, the current square's details and colour, the current player's balance, position and
     * token, and the ownership line. Each call overwrites earlier values, so it can be called
     * after any change.
     */
    public void actualizaEtiquetas(){
        Jugador j=CanvasTablero.getJugadorActual();
        // The square the current player stands on; every detail, colour and ownership line below
        // is derived from it.
        Casilla pos= j.getPosicion();

        List<Jugador> jugadores=CanvasTablero.getJugador();

        // All four panels are hidden first, so after a player count change, panels past the
        // current count do not keep showing old data.
        jpJ1.setVisible(false);
        jpJ2.setVisible(false);
        jpJ3.setVisible(false);
        jpJ4.setVisible(false);

        // The cases have no breaks between them on purpose: 4 fills panels J4, J3, J2 and J1, 3
        // fills J3, J2 and J1, 2 fills J2 and J1. A list of 1 player, or more than 4, matches no
        // case, so every panel stays hidden.
        switch (jugadores.size()){
            case 4: jpJ4.setVisible(true);
                    jlblnombreJ4.setText(jugadores.get(3).getNombre());
                  if (jugadores.get(3).isEncarcelado()){
                    // getResource resolves a relative name against this class's package. A jailed
                    // player's token uses the resource named "Carcel" followed by the ficha type;
                    // a free player's uses the type alone.
                    jlblImageJ4.setIcon(new javax.swing.ImageIcon(getClass().getResource("Carcel"+jugadores.get(3).getFicha().getTipo())));
                  }else{
                    jlblImageJ4.setIcon(new javax.swing.ImageIcon(getClass().getResource(jugadores.get(3).getFicha().getTipo())));
                  }
                    // The float balance is concatenated as Java prints it, so 2500.0f shows as
                    // "2500.0 €".
                    jlblSaldoJ4.setText(jugadores.get(3).getSaldo()+" €");
            case 3: jpJ3.setVisible(true);
                    jlblnombreJ3.setText(jugadores.get(2).getNombre());
                  if (jugadores.get(2).isEncarcelado()){
                    jlblImageJ3.setIcon(new javax.swing.ImageIcon(getClass().getResource("Carcel"+jugadores.get(2).getFicha().getTipo())));
                  }else{
                    jlblImageJ3.setIcon(new javax.swing.ImageIcon(getClass().getResource(jugadores.get(2).getFicha().getTipo())));
                  }
                    jlblSaldoJ3.setText(jugadores.get(2).getSaldo()+" €");
            case 2: jpJ2.setVisible(true);
                    jlblnombreJ2.setText(jugadores.get(1).getNombre());
                  if (jugadores.get(1).isEncarcelado()){
                    jlblImageJ2.setIcon(new javax.swing.ImageIcon(getClass().getResource("Carcel"+jugadores.get(1).getFicha().getTipo())));
                  }else{
                    jlblImageJ2.setIcon(new javax.swing.ImageIcon(getClass().getResource(jugadores.get(1).getFicha().getTipo())));
                  }
                    jlblSaldoJ2.setText(jugadores.get(1).getSaldo()+" €");
                  jpJ1.setVisible(true);
                  jlblnombreJ1.setText(jugadores.get(0).getNombre());
                  if (jugadores.get(0).isEncarcelado()){
                    jlblImageJ1.setIcon(new javax.swing.ImageIcon(getClass().getResource("Carcel"+jugadores.get(0).getFicha().getTipo())));
                  }else{
                    jlblImageJ1.setIcon(new javax.swing.ImageIcon(getClass().getResource(jugadores.get(0).getFicha().getTipo())));
                  }
                  jlblSaldoJ1.setText(jugadores.get(0).getSaldo()+" €");
                    break;
        }

        // A value of -1 means no round limit, and the label is left as it was. Otherwise the round
        // is shown 1-based: getRonda() 0 with getRondasFin() 20 shows "Ronda nº 1 de 20".
        if (CanvasTablero.getRondasFin()!=-1){
            this.jlblRonda.setText("Ronda nº "+(CanvasTablero.getRonda()+1)+" de "+CanvasTablero.getRondasFin());
        }
        this.jlblCasilla.setText(pos.getDescripcion());
        // Default background for the detail panel; it stays for every square that is not a Solar,
        // and for a Solar whose colour matches none of the names below.
        Color c= new Color(103,232,179);//Verde agua
        
        this.jpCasillaDet.setBackground(c);
        // Hidden first, so a square type that none of the branches below handles shows no leftover
        // text from the previous square.
        this.jtxtDetalle.setVisible(false); //Ninguna casilla tiene texto por defecto
        
        // A Solar gets its full price and rent table plus a background in its colour group. The
        // later checks for Servicio, Estacion, Carcel and Impuesto are separate ifs, each run on
        // its own test.
        if (pos instanceof Solar) {
            this.jtxtDetalle.setVisible(true);
            String detalle="";
            Solar s=(Solar)pos;
            // getRenta is called with 0 through 5: 0 is rent with no houses, 1 to 4 the rent with
            // that many houses, and 5 the hotel rent, matching the labels.
            detalle=  " Precio Casa: "+s.getPrecioCasa()+" €\n"+
                      " Precio Hotel: "+s.getPrecioHotel()+" €\n"+
                      " Renta sin casas: "+s.getRenta(0)+" €\n"+
                      " Renta 1 casa: "+s.getRenta(1)+" €\n"+
                      " Renta 2 casas: "+s.getRenta(2)+" €\n"+
                      " Renta 3 casas: "+s.getRenta(3)+" €\n"+
                      " Renta 4 casas: "+s.getRenta(4)+" €\n"+
                      " Renta Hotel: "+s.getRenta(5)+" €\n"+
                      " Valor Hipoteca "+s.getValorHipoteca()+" €";
            //Si la casilla no es propiedad no mostramos el número de casas que tiene
          if (s.getPropietario()!=null){
            // The house count is only appended for owned lots; an unowned lot gets the price table
            // without it.
            detalle+="\n Numero de casas: "+s.getNCasas();
          }
          this.jtxtDetalle.setText(detalle);
          // The colour name is compared against a fixed set of names, each mapping to an RGB
          // background. An unknown name leaves the default colour set above.
          if (pos.getColor().compareTo("MARRON")==0){
            c= new Color(172,142,64);//Marron
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("CELESTE")==0){
            c= new Color(6,170,255);//Celeste
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("MORAO")==0){
            c= new Color(222,47,235);//Morao
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("NARANJA")==0){
            c= new Color(255,185,5);//Naranja
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("ROJO")==0){
            c= new Color(255,0,0);//Rojo
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("AMARILLO")==0){
            c= new Color(255,255,0);//Amarillo
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("VERDE")==0){
            c= new Color(0,255,0);//Verde
            this.jpCasillaDet.setBackground(c);
          }
          if (pos.getColor().compareTo("AZUL")==0){
            c= new Color(0,0,255);//azul
            this.jpCasillaDet.setBackground(c);
          }
          
        }if (pos instanceof Servicio) {
            // Services show purchase price, rent and mortgage value, with no euro sign, on the
            // default background.
            this.jtxtDetalle.setVisible(true);
            String detalle="";
            Servicio sp=(Servicio)pos;
            detalle= " Precio: "+sp.getPrecioCompra()+"\n"+
                     " Renta: "+sp.getRenta()+"\n"+
                     " Valor Hipoteca "+sp.getValorHipoteca();
            this.jtxtDetalle.setText(detalle);
        }
        // Stations show the same three values as services, also on the default background.
        if (pos instanceof Estacion) {
            this.jtxtDetalle.setVisible(true);
            String detalle="";
            Estacion es=(Estacion)pos;
            detalle= " Precio: "+es.getPrecioCompra()+"\n"+
                     " Renta: "+es.getRenta()+"\n"+
                     " Valor Hipoteca "+es.getValorHipoteca();
            this.jtxtDetalle.setText(detalle);
        }
        // The text depends on the player's jail state, not on the square alone: a jailed player
        // sees "¡ESTAS ENCARCELADO!", anyone else on this square sees "¡ESTAS DE VISITA!".
        if (pos instanceof Carcel) {//carcel
            this.jtxtDetalle.setVisible(true);
            String detalle="";
            if (j.isEncarcelado()){
                detalle="\n    ¡ESTAS ENCARCELADO!" ;
            }else{
                detalle="\n    ¡ESTAS DE VISITA!";
            }
            this.jtxtDetalle.setText(detalle);
        }
        // Tax squares show the amount owed from getPrecio, with a euro sign.
        if (pos instanceof Impuesto) {
            this.jtxtDetalle.setVisible(true);
            String detalle="";
            Impuesto i=(Impuesto)pos;
            detalle="\nPagar Impuesto por "+i.getPrecio()+" €";
            this.jtxtDetalle.setText(detalle);
        }

        // Shows the position description a second time in the current-player panel; jlblCasilla
        // above shows it in the details panel.
        this.jlblPosicion.setText(pos.getDescripcion());
        this.jlblJugador.setText(j.getNombre());
        // One line carries three values: cash balance, the capital figure from bienesMetalico, and
        // the count of "get out of jail" cards the player holds.
        this.jlblSaldo.setText(j.getSaldo()+" €"+" Capital: "+j.bienesMetalico()+"  Tiene "+j.getCartasalidacarcel().size()+" cartas Salida de la Carcel");
        // The current player's token always uses the plain ficha type, with no "Carcel" prefix,
        // even when the player is jailed.
        this.jlblLogoJug.setIcon(new javax.swing.ImageIcon(getClass().getResource(j.getFicha().getTipo())));
        
        // Only lots, services and stations can be bought, so only they get a sale or ownership
        // line. Every other square clears the label, so a previous property's owner text does not
        // linger.
        if ((pos instanceof Solar)||(pos instanceof Servicio)|| (pos instanceof Estacion)){
          if (pos.getPropietario()==null){
            String mens = "En Venta por "+pos.getPrecioCompra();
            this.jlblPropietario.setText(mens);
          }else{
            String mens;
            // Mortgaged properties add "HIPOTECADA" after the owner's name so it can be seen
            // without opening the mortgage form.
            if (pos.isHipotecada()){
              mens ="Propiedad de "+ pos.getPropietario().getNombre()+ "          HIPOTECADA";
            }else{
              mens ="Propiedad de "+ pos.getPropietario().getNombre();
            }
            
            this.jlblPropietario.setText(mens);
          }
        }else{
           this.jlblPropietario.setText("");
        }
    }
    /**
     * Observer callback, run each time a Jugador this frame is registered with notifies. It
     * repaints the canvas first and then rebuilds the labels, so board and side panels show the
     * same state.
     */
    public void update(Observable o, Object arg){
            this.CanvasTablero.repaint();
            actualizaEtiquetas();
    }

    /**
     * Entry point: asks for players and an optional round limit, builds the board and this frame,
     * then places everyone on the start square before showing the window.
     */
    public static void main(String[] args) {
        // The dialog gets no owner frame; its selection is read through getJSel after setVisible
        // returns.
        jdlgJugador dlg = new jdlgJugador(null,true);
        dlg.setVisible(true);
        ArrayList<Jugador> player= dlg.getJSel();
        // A null selection ends main without creating a board or a window.
        if (player!=null){
           Tablero tablero = new Tablero(player);
           // The limit is only passed on when it is positive; otherwise the board keeps whatever
           // limit it was built with, which actualizaEtiquetas skips when it is -1.
           if (dlg.getRondasFin()>0){
              tablero.setRondasFin(dlg.getRondasFin());
           }
        
           // The frame is built before the players get their start square, so the canvas is
           // already attached when the positions change.
           frmTablero frmT=new frmTablero (tablero);
           // Registers this frame with each player before setting positions, so any notification
           // that setPosicion sends already reaches update.
           for(int i=0;i<tablero.getJugador().size();i++){
               tablero.getJugador().get(i).addObserver(frmT);
           }
           // Every player is moved to the square the board finds by the name "SALIDA"; this frame
           // shows that square's details on the first refresh.
           for(int i=0;i<tablero.getJugador().size();i++){
               tablero.getJugador().get(i).setPosicion(tablero.getCasillaPorNombre("SALIDA"));           
           }
            // The window is shown only after board, observers and start positions are all set up.
            frmT.setVisible(true);
        }
    }
            
    /**
     * Inserts the object in its own transaction. Any exception is printed, rolled back and
     * rethrown, so the caller learns that the insert failed. The EntityManager is always closed.
     */
    public static void persist(Object object){
      // Each call gets its own EntityManager from the shared factory, so no persistence context
      // lives between calls, and the object is detached again once the EntityManager closes.
      EntityManager em = emf.createEntityManager();
      em.getTransaction().begin();
      try {
        // persist makes the given instance itself managed; an entity whose id already exists makes
        // persist or the commit fail, which lands in the catch below.
        em.persist(object);
        em.getTransaction().commit();
      } catch (Exception e) {
        e.printStackTrace();
        em.getTransaction().rollback();
        throw e;
      } finally {
        em.close();
      }
    } 
    
    /**
     * Uses merge, so it inserts new rows and updates existing ones. The passed object itself stays
     * detached, and only the merged copy is managed. Failures are printed, rolled back and
     * rethrown.
     */
    public static void agregarJugBD(Object object){
      // Uses the same pattern as persist: a new EntityManager and transaction per call, closed in
      // the finally block.
      EntityManager em = emf.createEntityManager();
      em.getTransaction().begin();
      try {
        // The managed copy that merge returns is discarded, so changes made to the argument after
        // this call are not tracked.
        em.merge(object);
        em.getTransaction().commit();
      } catch (Exception e) {
        e.printStackTrace();
        em.getTransaction().rollback();
        throw e;
      } finally {
        em.close();
      }
    } 
    
    /**
     * Deletes the row for the given Jugador in its own transaction, printing the player's name to
     * standard output first.
     */
    public static void eliminarJugBD(Object object){
      EntityManager em = emf.createEntityManager();
      // An argument that is not a Jugador fails here with ClassCastException, before any
      // transaction starts.
      Jugador j=(Jugador)object;
      System.out.println("Borra "+j.getNombre());
      em.getTransaction().begin();
      try {
        // remove only accepts managed instances, and a fresh EntityManager manages nothing, so the
        // player is first merged in and the managed copy returned by merge is removed.
        em.remove(em.merge(j));
        em.getTransaction().commit();
      } catch (Exception e) {
        e.printStackTrace();
        em.getTransaction().rollback();
        throw e;
      } finally {
        em.close();
      }
    }
            
  /**
   * Returns every persisted Jugador as a raw List, in whatever order the database returns them.
   * The EntityManager is closed once they are read.
   */
  public static List getJugadores(){
      // Opens an EntityManager only for this read and closes it in finally after the results have
      // been fetched.
      EntityManager em = emf.createEntityManager();
      try {
        // A JPQL query over the Jugador entity with no ORDER BY, so the list order is whatever the
        // database returns.
        return em.createQuery("SELECT p FROM Jugador p").getResultList();
      } finally {
        em.close();
      }
  }
    
    
    /**
     * Components created in initComponents; the handlers and actualizaEtiquetas change their text,
     * icons and visibility.
     */
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JButton jbtEdificar;
    private javax.swing.JButton jbtHipotecar;
    private javax.swing.JButton jbtnTirar;
    private javax.swing.JButton jbtnTrato;
    private javax.swing.JButton jbtnVender;
    private javax.swing.JLabel jlblCasilla;
    private javax.swing.JLabel jlblImageJ1;
    private javax.swing.JLabel jlblImageJ2;
    private javax.swing.JLabel jlblImageJ3;
    private javax.swing.JLabel jlblImageJ4;
    private javax.swing.JLabel jlblJugador;
    private javax.swing.JLabel jlblLogoJug;
    private javax.swing.JLabel jlblPosicion;
    private javax.swing.JLabel jlblPosicionEtiq;
    private javax.swing.JLabel jlblPropietario;
    private javax.swing.JLabel jlblRonda;
    private javax.swing.JLabel jlblSaldo;
    private javax.swing.JLabel jlblSaldoEtiq;
    private javax.swing.JLabel jlblSaldoJ1;
    private javax.swing.JLabel jlblSaldoJ2;
    private javax.swing.JLabel jlblSaldoJ3;
    private javax.swing.JLabel jlblSaldoJ4;
    private javax.swing.JLabel jlblnombreJ1;
    private javax.swing.JLabel jlblnombreJ2;
    private javax.swing.JLabel jlblnombreJ3;
    private javax.swing.JLabel jlblnombreJ4;
    /**
     * Holds the square-details panel; its visibility follows the turn state set in the constructor
     * and the roll handler.
     */
    private javax.swing.JPanel jpCasilla;
    private javax.swing.JPanel jpCasillaDet;
    private javax.swing.JPanel jpDados;
    private javax.swing.JPanel jpJ1;
    private javax.swing.JPanel jpJ2;
    private javax.swing.JPanel jpJ3;
    private javax.swing.JPanel jpJ4;
    private javax.swing.JPanel jpJugador;
    private javax.swing.JPanel jpJugadores;
    /**
     * Initially the empty layout placeholder for the board area; the constructor reassigns it to
     * the content pane.
     */
    private javax.swing.JPanel jpTablero;
    private javax.swing.JTextArea jtxtDetalle;

}
