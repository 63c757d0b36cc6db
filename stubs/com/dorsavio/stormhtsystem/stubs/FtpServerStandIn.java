// Stand-in for the FTP server the app sends to and receives from (the real one is outside the
// code): a MockFtpServer FakeFtpServer on 127.0.0.1 serving a local folder through a Windows fake
// file system, so LIST gives the MS-DOS lines the app's NT parser reads, plus a SIZE handler.
// Files the client stores or renames are written back to the folder.
package com.dorsavio.stormhtsystem.stubs;

import org.mockftpserver.core.command.Command;
import org.mockftpserver.core.command.CommandNames;
import org.mockftpserver.core.session.Session;
import org.mockftpserver.core.session.SessionKeys;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.command.AbstractFakeCommandHandler;
import org.mockftpserver.fake.command.RntoCommandHandler;
import org.mockftpserver.fake.command.StorCommandHandler;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.FileSystem;
import org.mockftpserver.fake.filesystem.FileSystemEntry;
import org.mockftpserver.fake.filesystem.WindowsFakeFileSystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;

public class FtpServerStandIn {
    private static final String ROOT = "c:\\";

    private final File folder;
    private final FakeFtpServer server;

    /** port 0 takes any free port (see getPort after start). */
    public FtpServerStandIn(File folder, int port, String user, String password) {
        this.folder = folder;
        server = new FakeFtpServer() {
            {
                // The control connection listens on the loopback address only.
                serverSocketFactory = p -> new ServerSocket(p, 50, InetAddress.getLoopbackAddress());
            }
        };
        server.setServerControlPort(port);
        server.addUserAccount(new UserAccount(user, password, ROOT));
        server.setCommandHandler("SIZE", new AbstractFakeCommandHandler() {
            @Override
            protected void handle(Command command, Session session) {
                verifyLoggedIn(session);
                String path = getRealPath(session, command.getRequiredParameter(0));
                verifyFileSystemCondition(getFileSystem().isFile(path), path, "filesystem.isNotAFile");
                session.sendReply(213, Long.toString(((FileEntry) getFileSystem().getEntry(path)).getSize()));
            }
        });
        server.setCommandHandler(CommandNames.STOR, new StorCommandHandler() {
            @Override
            protected void handle(Command command, Session session) {
                super.handle(command, session);
                writeBack(getRealPath(session, command.getRequiredParameter(0)));
            }
        });
        server.setCommandHandler(CommandNames.RNTO, new RntoCommandHandler() {
            @Override
            protected void handle(Command command, Session session) {
                String from = (String) session.getAttribute(SessionKeys.RENAME_FROM);
                super.handle(command, session);
                writeBack(from);
                writeBack(getRealPath(session, command.getRequiredParameter(0)));
            }
        });
    }

    /** Loads the folder's files and directories as they are now, then listens. */
    public void start() throws IOException {
        FileSystem fileSystem = new WindowsFakeFileSystem();
        fileSystem.add(new DirectoryEntry(ROOT));
        load(fileSystem, folder, ROOT);
        server.setFileSystem(fileSystem);
        server.start();
    }

    public int getPort() {
        return server.getServerControlPort();
    }

    public void stop() {
        server.stop();
    }

    private static void load(FileSystem fileSystem, File dir, String path) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Not a folder: " + dir);
        }
        for (File file : files) {
            String entryPath = fileSystem.path(path, file.getName());
            if (file.isDirectory()) {
                fileSystem.add(new DirectoryEntry(entryPath));
                load(fileSystem, file, entryPath);
            } else {
                FileEntry entry = new FileEntry(entryPath);
                entry.setContents(Files.readAllBytes(file.toPath()));
                entry.setLastModified(new Date(file.lastModified()));
                fileSystem.add(entry);
            }
        }
    }

    /** Makes the folder's copy of a fake file system path match it: written, or deleted if gone. */
    private void writeBack(String path) {
        File file = new File(folder, path.substring(ROOT.length()).replace('\\', File.separatorChar));
        FileSystemEntry entry = server.getFileSystem().getEntry(path);
        try {
            if (entry instanceof FileEntry) {
                try (InputStream in = ((FileEntry) entry).createInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } else if (entry == null) {
                Files.deleteIfExists(file.toPath());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write back " + file, e);
        }
    }

    /** Usage: FtpServerStandIn folder port [user password] (default user ftp, password ftp). */
    public static void main(String[] args) throws Exception {
        FtpServerStandIn server = new FtpServerStandIn(new File(args[0]), Integer.parseInt(args[1]),
                args.length > 2 ? args[2] : "ftp", args.length > 3 ? args[3] : "ftp");
        server.start();
        System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
